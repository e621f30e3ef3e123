/*
 * Holds the height-input dialog's cancel button, confirmation button and height input field as
 * final fields that a concrete binding fills once; the 0 passed to ViewDataBinding declares no
 * observed fields, so the binding adds no listeners.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputHeightBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmationButton;
    @NonNull
    public final EditText heightInput;

    public DialogInputHeightBinding(Object _bindingComponent, View _root, TextView cancelButton, TextView confirmationButton, EditText heightInput) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.confirmationButton = confirmationButton;
        this.heightInput = heightInput;
    }
}
