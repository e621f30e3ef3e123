package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Shows the ConfirmationDialog held by the activity's cancellationDialog, subject to the shared
 * 300 ms gate.
 */
public final class ShowPrimaryDialogClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public ShowPrimaryDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity activity = this.activity;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            ((ConfirmationDialog) activity.cancellationDialog.getValue()).show();
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
