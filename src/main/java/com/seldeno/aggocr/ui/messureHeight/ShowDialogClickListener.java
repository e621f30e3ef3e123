/*
 * Shows HeightResultAc's error dialog, obtained from getErrorDialog, after tracking an analytics
 * event. Both steps happen only when the click passes the 300 ms debounce on the static
 * ViewExtKt.lastClickTime that these listeners share.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final HeightResultAc activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            UmengUtil.trackEvent("ocr_cgcj_cgcjjgy_wcsm_click");
            // The dialog comes from the activity on each click and is not held here, so whatever
            // instance getErrorDialog returns is shown.
            activity.getErrorDialog().show();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public ShowDialogClickListener(HeightResultAc activity) {
        this.activity = activity;
    }
}
