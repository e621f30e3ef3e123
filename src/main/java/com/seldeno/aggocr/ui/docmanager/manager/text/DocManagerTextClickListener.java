package com.seldeno.aggocr.ui.docmanager.manager.text;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

/**
 * Starts the VIP check and scan flow. The debounce reads the shared static
 * ViewExtKt2Kt.getLastClickTime(), so a click on any other debounced button within 300 ms also blocks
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
        LogUtil.log("ViewExt", sb.append(jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            UmengUtil.INSTANCE.trackResultEvent(3);
            this.activity.checkVipAndScan();
            // Only accepted clicks are stamped, so rejected taps don't stretch the wait.
            ViewExtKt2Kt.setLastClickTime(jCurrentTimeMillis);
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
