package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Moves the crop pager back one page.
 */
public final class PreviousPageClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public PreviousPageClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            // On the first page nothing moves, but lastClickTime is still set below, so another
            // click within 300 ms is dropped.
            if (iDCardCropAc.getPosition() > 0) {
                iDCardCropAc.getBinding().viewPager.setCurrentItem(iDCardCropAc.getPosition() - 1);
                // The indicator is refreshed only after an actual page change.
                IDCardCropAc.updatePageIndicator(iDCardCropAc);
            }
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
