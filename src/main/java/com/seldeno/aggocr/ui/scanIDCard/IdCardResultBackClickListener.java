package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

/**
 * Back button on the ID card result screen. It goes through onBackPressed, so it takes the same
 * path as the system back key.
 */
public final class IdCardResultBackClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        AppIdentifierCache.LogUtil logUtil = AppIdentifierCache.LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        logging.TimeDiffLogger.logTimeDiff(currentTimeMillis, ViewExt2.lastClickTime, builder, logUtil, "ViewExt");
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExt2.lastClickTime <= 300) {
            AppIdentifierCache.LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        this.activity.onBackPressed();
        // The shared timestamp is updated after onBackPressed, so the next tap on any debounced
        // listener waits 300 ms.
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public IdCardResultBackClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
