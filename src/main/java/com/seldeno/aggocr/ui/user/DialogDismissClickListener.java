package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Dismisses the AutoAgreementDialog without running its listener, unlike
 * DismissCallbackClickListener.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final AutoAgreementDialog dialog;

    public DialogDismissClickListener(AutoAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        // The window is measured from the last accepted click of any listener that shares
        // ViewExtKt2.lastClickTime.
        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            this.dialog.dismiss();
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
