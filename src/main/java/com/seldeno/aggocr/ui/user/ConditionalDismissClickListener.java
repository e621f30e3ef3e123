package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Dismisses only when boldTitle is set, but runs onConfirm either way.
 */
public final class ConditionalDismissClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;

    public ConditionalDismissClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            // With boldTitle false, the dialog stays open after confirming.
            if (dialog.boldTitle) {
                dialog.dismiss();
            }

            // Runs after dismiss() has been called when boldTitle is true, and with the dialog
            // still showing otherwise.
            NbQPSAoWlA.FNtdkujg<dBeCueKUI.KWyEmn_2> dataApi = dialog.onConfirm;
            if (dataApi != null) {
                dataApi.invoke();
            }

            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
