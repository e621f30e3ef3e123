package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Dismisses only when boldTitle is set. Otherwise an accepted click does nothing visible.
 */
public final class FlaggedDismissClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;

    public FlaggedDismissClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            if (dialog.boldTitle) {
                dialog.dismiss();
            }

            // The time is stored even when nothing was dismissed, so the click still starts a 300
            // ms lockout for the other listeners.
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
