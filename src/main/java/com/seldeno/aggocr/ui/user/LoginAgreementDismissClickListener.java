package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Dismisses the LoginAgreementDia without running any callback, subject to the shared 300 ms click
 * gate.
 */
public final class LoginAgreementDismissClickListener implements View.OnClickListener {
    public final LoginAgreementDia dialog;

    public LoginAgreementDismissClickListener(LoginAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        // A click on any other listener sharing ViewExtKt2.lastClickTime within the last 300 ms
        // also blocks this one.
        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            this.dialog.dismiss();
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
