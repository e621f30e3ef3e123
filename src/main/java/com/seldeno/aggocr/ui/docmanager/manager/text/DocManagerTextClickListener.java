package com.seldeno.aggocr.ui.docmanager.manager.text;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;

/**
 * Starts the VIP check and scan flow. The debounce reads the shared static
 * ViewExtKt2.lastClickTime, so a click on any other debounced button within 300 ms also blocks
 * this one.
 */
public final class DocManagerTextClickListener implements View.OnClickListener {
    public final DocManagerTextActivity activity;

    public DocManagerTextClickListener(DocManagerTextActivity docManagerTextActivity) {
        this.activity = docManagerTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.LogBuilder.appendAndLog(jCurrentTimeMillis, ViewExtKt2.lastClickTime, sb, logUtil, "ViewExt");
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2.lastClickTime > 300) {
            UmengUtil.trackResultEvent(3);
            this.activity.checkVipAndScan();
            // Only accepted clicks are stamped, so rejected taps don't stretch the wait.
            ViewExtKt2.lastClickTime = jCurrentTimeMillis;
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
