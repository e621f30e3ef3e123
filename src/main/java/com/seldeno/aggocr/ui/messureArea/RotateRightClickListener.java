package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import applog.AppLogger;
import com.seldeno.lib_base.ext.ViewExtKt2;
import logsupport.LogHelper;

/**
 * Same shared 300 ms window as RotateLeftClickListener, so alternating left and right taps faster
 * than that drops the second one.
 */
public final class RotateRightClickListener implements View.OnClickListener {

    public final MessureAreaCutAc activity;

    public RotateRightClickListener(MessureAreaCutAc messureActivity) {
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
            activity.getBinding().cropImg.rotateRight(new PointsRotateListener(activity));
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            AppLogger.warn("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
