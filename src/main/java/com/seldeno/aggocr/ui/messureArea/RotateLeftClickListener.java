package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import applog.AppLogger;
import com.seldeno.lib_base.ext.ViewExtKt2;
import logsupport.LogHelper;

/**
 * The 300 ms window reads ViewExtKt2.lastClickTime, shared with every listener here, so a tap on
 * another button also blocks this one.
 */
public final class RotateLeftClickListener implements View.OnClickListener {
    public final MessureAreaCutAc activity;

    public RotateLeftClickListener(MessureAreaCutAc messureActivity) {
        this.activity = messureActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger logger = AppLogger.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogHelper.logDiffTime(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            activity.getBinding().cropImg.rotateLeft(new CropRotateListener(activity));
            // Stored only for accepted clicks, so ignored taps do not extend the window.
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            AppLogger.warn("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
