package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Back button on the scan screen, matching IDCardBackClickListener but for ScanIDCardAc.
 */
public final class ScanBackClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public ScanBackClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        // For example, an accepted tap at t=1000 blocks this until t=1301, because the check is
        // strictly greater than 300.
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            this.activity.onBackPressed();
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
