package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Dismisses the LoginDialog only. No callback or tracking event runs.
 */
public final class LoginDialogDismissClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public LoginDialogDismissClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        // Shares its 300 ms window with every listener that uses ViewExtKt2.lastClickTime.
        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            this.dialog.dismiss();
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
