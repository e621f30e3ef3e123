/*
 * Single-click guard for the camera screen: it accepts a click only if more than 300 ms have
 * passed since the shared ViewExtKt2.lastClickTime, then processes captured pictures unless the
 * activity is in ID card mode.
 */
package com.seldeno.aggocr.ui.camera;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class DebouncedClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public DebouncedClickListener(CameraActivity activityArg) {
        this.activity = activityArg;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTime, ViewExtKt2.lastClickTime, sb, logUtil, "ViewExt");
        // Example: the last accepted click was at 1000 ms and this one is at 1250, a gap of 250,
        // so it is rejected and the timestamp is not updated, which lets a click at 1301 pass.
        if (currentTime - ViewExtKt2.lastClickTime > 300L) {
            int i = CameraActivity.defaultIndex;
            CameraActivity this_$iv = this.activity;
            if (!this_$iv.isIdCardMode()) {
                this_$iv.processCapturedPics();
            }
            // The timestamp moves even in ID card mode, so that click still starts a new 300 ms
            // window.
            ViewExtKt2.lastClickTime = currentTime;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
