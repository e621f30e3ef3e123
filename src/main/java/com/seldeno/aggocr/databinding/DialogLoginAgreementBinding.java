/*
 * Holds the login agreement dialog's agreement text, decline text and wechatLoginText view as
 * final fields that a concrete binding sets once; passing 0 to ViewDataBinding declares no
 * observed fields, so the binding registers no change listeners.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoginAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreementContentText;
    @NonNull
    public final TextView disagreeText;
    @NonNull
    public final TextView wechatLoginText;

    public DialogLoginAgreementBinding(Object _bindingComponent, View _root, TextView agreementContentText, TextView disagreeText, TextView wechatLoginText) {
        super(_bindingComponent, _root, 0);
        this.agreementContentText = agreementContentText;
        this.disagreeText = disagreeText;
        this.wechatLoginText = wechatLoginText;
    }
}
