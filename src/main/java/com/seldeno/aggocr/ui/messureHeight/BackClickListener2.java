/*
 * Closes MessureHeightAc through onBackPressed when its view is clicked. A 300 ms debounce guards
 * the click, using the static ViewExtKt.lastClickTime that every listener in this package reads
 * and writes, so a click here also blocks a quick click on any of them.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class BackClickListener2 implements View.OnClickListener {
    public final MessureHeightAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        // Only accepted clicks move lastClickTime. With a last click at 800, a click at 1000 is
        // rejected, but one at 1101 passes.
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            activity.onBackPressed();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public BackClickListener2(MessureHeightAc activity) {
        this.activity = activity;
    }
}
