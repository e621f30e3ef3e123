package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.aggocr.databinding.DialogLoginBinding;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Flips the login checkbox on each accepted click and records the tap event first.
 */
public final class AgreementToggleClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public AgreementToggleClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        LoginDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            // The event is tracked before the toggle, so it fires whatever state the checkbox ends
            // in.
            UmengUtil.trackEvent("ocr_loginpop_xieyi_click");
            LoginDialog loginDialog = dialog;
            ((DialogLoginBinding) loginDialog.getBinding()).checkBox.setChecked(!((DialogLoginBinding) loginDialog.getBinding()).checkBox.isChecked());
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
