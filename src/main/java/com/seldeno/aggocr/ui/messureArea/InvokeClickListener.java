package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import applog.AppLogger;
import callback.Action;
import com.seldeno.lib_base.ext.ViewExtKt2;
import logsupport.LogHelper;

public final class InvokeClickListener implements View.OnClickListener {
    public final Action action;

    public InvokeClickListener(Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger logger = AppLogger.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogHelper.logDiffTime(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            action.invoke();
            // Stored after the action; if the action throws, the time is not updated and the next
            // tap is not throttled.
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            AppLogger.warn("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
