/*
 * Runs a Kotlin no-argument function on click, skipping it when the click comes within 300 ms of
 * the last accepted click recorded in the static timestamp shared with the other click listeners.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import kotlin.jvm.functions.Function0;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

public final class RunnableClickListener implements View.OnClickListener {
    public final Function0<?> action;

    public RunnableClickListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            // The function's result is discarded.
            action.invoke();
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            // The rejected click leaves the stored timestamp as it was.
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
