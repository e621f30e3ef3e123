/*
 * Switches MessureHeightAc to measure type 1 on click, restarting at stage 0. If type 1 is already
 * active, nothing changes. The click is debounced by 300 ms against the static
 * ViewExtKt.lastClickTime shared across these listeners.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class SetModeOneClickListener implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            MessureHeightAc messureHeightAc = activity;
            // Re-clicking the active mode does not reset the stage. The click time is still
            // recorded, so it still starts a new 300 ms window.
            if (messureHeightAc.messureType != 1) {
                messureHeightAc.updateMeasureState(1, 0);
            }
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public SetModeOneClickListener(MessureHeightAc activity) {
        this.activity = activity;
    }
}
