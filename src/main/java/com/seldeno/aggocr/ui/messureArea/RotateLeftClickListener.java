/*
 * Rotates the crop image left on a throttled click, handing the view a CropRotateListener built
 * from the activity. Clicks within 300 ms of the last accepted click of any listener sharing the
 * static timestamp are logged and dropped.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

public final class RotateLeftClickListener implements View.OnClickListener {
    public final MessureAreaCutAc activity;

    public RotateLeftClickListener(MessureAreaCutAc messureActivity) {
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
            activity.getBinding().cropImg.rotateLeft(new CropRotateListener(activity));
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            // Example: a tap 250 ms after the last accepted one fails the 300 ms check and leaves
            // the image unrotated.
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
