/*
 * Rotates the crop image right on a throttled click, passing the view a PointsRotateListener built
 * from the activity, not the CropRotateListener the left rotation uses. Clicks within 300 ms of
 * the last accepted click of any listener sharing the static timestamp are logged and dropped.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

public final class RotateRightClickListener implements View.OnClickListener {

    public final MessureAreaCutAc activity;

    public RotateRightClickListener(MessureAreaCutAc messureActivity) {
        this.activity = messureActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            activity.getBinding().cropImg.rotateRight(new PointsRotateListener(activity));
            // Updated only on the accepted path, so a run of fast taps is measured from the last
            // accepted one: taps at 0, 200 and 400 ms run the rotation at 0 and 400.
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
