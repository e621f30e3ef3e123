package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivityScanIdCardBinding;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Scan-screen button that tracks an event and then triggers the clickImage1 view's listener.
 */
public final class SelectImageClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public SelectImageClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            // The event is recorded once per accepted click, before the delegation.
            UmengUtil.trackEvent("ocr_zjsm_txyhy_cjxz_click");
            // lastClickTime still holds the previous value during callOnClick. A nested listener
            // using the same 300 ms check is therefore not blocked by this click, because the
            // timestamp is set afterwards.
            ScanIDCardAc scanIDCardAc = this.activity;
            ((ActivityScanIdCardBinding) scanIDCardAc.getBinding()).clickImage1.callOnClick();
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
