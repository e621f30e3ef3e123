package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Moves the crop pager forward one page.
 */
public final class NextPageClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public NextPageClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            // The last index is size - 1. With an empty list that is -1, so no position passes and
            // nothing moves.
            if (iDCardCropAc.getPosition() < iDCardCropAc.getAdapter().data.size() - 1) {
                iDCardCropAc.getBinding().viewPager.setCurrentItem(iDCardCropAc.getPosition() + 1);
                // On the last page nothing changes, yet lastClickTime is still updated below.
                IDCardCropAc.updatePageIndicator(iDCardCropAc);
            }
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
