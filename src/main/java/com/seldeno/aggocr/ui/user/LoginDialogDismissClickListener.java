/*
 * Closes the LoginDialog on click without tracking an event or running a callback. This happens
 * only when more than 300 ms have passed since the last accepted click in ViewExtKt2Kt, and the
 * new time is stored after the dismiss.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class LoginDialogDismissClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public LoginDialogDismissClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        // Shares its 300 ms window with every listener that uses ViewExtKt2Kt.getLastClickTime().
        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            this.dialog.dismiss();
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            // A blocked click logs an error and leaves both the dialog and the stored time
            // unchanged.
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
