/*
 * Goes back from the area result screen on a click, unless it came within 300 ms of the last
 * accepted click. The timestamp is a static field shared with the other click listeners here, so a
 * recent tap on any of them also blocks this one.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

public final class BackClickListener implements View.OnClickListener {

    public final AreaResultAc activity;

    public BackClickListener(AreaResultAc mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            activity.onBackPressed();
            // Stamped only when a click is accepted, so ignored taps do not extend the wait.
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
