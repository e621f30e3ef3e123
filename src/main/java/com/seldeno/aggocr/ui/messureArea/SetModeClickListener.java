/*
 * Switches the area result screen to mode 1 through applyMode on a throttled click. The 300 ms
 * check uses the static last-click time shared with the other click listeners, so a tap that
 * follows any accepted tap too closely is logged and ignored.
 */
package com.seldeno.aggocr.ui.messureArea;

import android.view.View;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;
import debug.ClickDebugTracer;

// 点击时调用，设置 MODE
public final class SetModeClickListener implements View.OnClickListener {
    public final AreaResultAc activity;

    public SetModeClickListener(AreaResultAc areaResultAc) {
        this.activity = areaResultAc;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt2.lastClickTime, builder, logger, "ViewExt");
        // Ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - ViewExtKt2.lastClickTime > 300L) {
            int code = AreaResultAc.zeroCode;
            // The mode is always 1 for this listener, whatever the current mode.
            activity.applyMode(1);
            ViewExtKt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
