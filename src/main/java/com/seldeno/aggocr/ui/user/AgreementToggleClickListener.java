/*
 * Flips the login dialog's agreement checkbox on click, behind a 300 ms debounce whose timestamp
 * lives in ViewExtKt2Kt and is shared with the other listeners here. An accepted click tracks an
 * analytics event, inverts the box and then records its time; a rejected click only logs an error.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.databinding.DialogLoginBinding;
import com.seldeno.aggocr.util.UmengUtil;

import app.log.LogUtil;

public final class AgreementToggleClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public AgreementToggleClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        LoginDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            UmengUtil.INSTANCE.trackEvent("ocr_loginpop_xieyi_click");
            LoginDialog loginDialog = dialog;
            // Reads the current state and writes its inverse, so two accepted clicks leave the box
            // where it started.
            loginDialog.getBinding().checkBox.setChecked(!loginDialog.getBinding().checkBox.isChecked());
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
