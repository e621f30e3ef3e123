/*
 * Holds the edit-text dialog's cancel button, OK button, input field and title as final fields
 * assigned once by a concrete binding's constructor. The 0 passed to ViewDataBinding declares no
 * observed fields, so the binding registers no change listeners on them.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEditTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView titleText;

    public DialogEditTextBinding(Object _bindingComponent, View _root, TextView cancelButton, TextView okButton, EditText editText, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.editText = editText;
        this.titleText = titleText;
    }
}
