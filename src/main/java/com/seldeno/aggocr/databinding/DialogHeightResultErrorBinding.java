/*
 * Holds the height-result error dialog's message text and its acknowledge button as final fields
 * set by a concrete binding; 0 observed fields are declared to ViewDataBinding.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogHeightResultErrorBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView iKnowButton;

    public DialogHeightResultErrorBinding(Object _bindingComponent, View _root, TextView contentText, TextView iKnowButton) {
        super(_bindingComponent, _root, 0);
        this.contentText = contentText;
        this.iKnowButton = iKnowButton;
    }
}
