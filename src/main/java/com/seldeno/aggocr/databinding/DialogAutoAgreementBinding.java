/*
 * Declares the three text views of the auto-agreement dialog as final fields that a concrete
 * binding fills once in its constructor; the 0 passed to ViewDataBinding means the binding
 * observes no fields, so there are no change listeners to register.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAutoAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreementContentText;
    @NonNull
    public final TextView disagreeText;
    @NonNull
    public final TextView wechatLoginText;

    public DialogAutoAgreementBinding(Object _bindingComponent, View _root, TextView agreementContentText, TextView disagreeText, TextView wechatLoginText) {
        super(_bindingComponent, _root, 0);
        this.agreementContentText = agreementContentText;
        this.disagreeText = disagreeText;
        this.wechatLoginText = wechatLoginText;
    }
}
