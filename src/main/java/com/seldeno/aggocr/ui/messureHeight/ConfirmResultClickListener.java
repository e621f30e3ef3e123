/*
 * Handles the finishing click on HeightResultAc. It records an analytics event, posts the current
 * time as a Long on AppConst.heightMeasureOverEvent through LiveEventBus, and leaves the screen
 * with onBackPressed. The shared 300 ms debounce on ViewExtKt.lastClickTime gates all three steps.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;
import com.jeremyliao.liveeventbus.LiveEventBus;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class ConfirmResultClickListener implements View.OnClickListener {
    public final HeightResultAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            UmengUtil.trackEvent("ocr_cgcj_cgcjjgy_jscl_click");
            // The event is posted before onBackPressed runs, and it is posted on every accepted
            // click, with no status check.
            LiveEventBus.get(AppConst.heightMeasureOverEvent, Long.TYPE).post(Long.valueOf(System.currentTimeMillis()));
            activity.onBackPressed();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public ConfirmResultClickListener(HeightResultAc activity) {
        this.activity = activity;
    }
}
