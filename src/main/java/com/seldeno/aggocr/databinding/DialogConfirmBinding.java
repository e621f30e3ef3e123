/*
 * Holds the confirm dialog's cancel button, OK button and title as final text view fields set once
 * by a subclass constructor; the 0 given to ViewDataBinding means no observed fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final TextView titleText;

    public DialogConfirmBinding(Object _bindingComponent, View _root, TextView cancelButton, TextView okButton, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
    }
}
