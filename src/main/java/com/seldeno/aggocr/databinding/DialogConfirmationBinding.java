/*
 * Exposes the confirmation dialog's cancel button, confirmation button and title text as final
 * fields that a concrete binding supplies in its constructor; passing 0 to ViewDataBinding
 * declares no observed fields, so nothing here triggers a rebind.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmationButton;
    @NonNull
    public final TextView titleText;

    public DialogConfirmationBinding(Object _bindingComponent, View _root, TextView cancelButton, TextView confirmationButton, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.confirmationButton = confirmationButton;
        this.titleText = titleText;
    }
}
