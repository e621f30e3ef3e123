package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Back button on the crop screen, throttled through the click timestamp it shares with the other
 * listeners.
 */
public final class IDCardBackClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public IDCardBackClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        // ViewExt2.lastClickTime is static, so an accepted click on any other throttled button
        // within 300 ms blocks this one too.
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            this.activity.onBackPressed();
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
