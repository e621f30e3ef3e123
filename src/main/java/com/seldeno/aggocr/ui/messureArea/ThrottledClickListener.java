/*
 * Applies the shared 300 ms click throttle but runs no action, only recording the time of each
 * accepted click in the static field the other listeners also read.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

// 防止重复点击
public final class ThrottledClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            // Because this still stamps the time, a tap here blocks the other listeners that read
            // this field for the next 300 ms.
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
