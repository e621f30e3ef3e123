/*
 * Closes an AutoAgreementDia on click when more than 300 ms have passed since the last accepted
 * click recorded in ViewExtKt2Kt, then stores the new time. Faster clicks only log an error and
 * leave the dialog open.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

/**
 * Dismisses the AutoAgreementDia without running its listener, unlike
 * DismissCallbackClickListener.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final AutoAgreementDia dialog;

    public DialogDismissClickListener(AutoAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            this.dialog.dismiss();
            // The time is stored after the dismiss, and only on this branch, so blocked clicks do
            // not push the window forward.
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
