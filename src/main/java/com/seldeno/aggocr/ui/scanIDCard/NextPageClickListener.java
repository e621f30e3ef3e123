/*
 * Moves the crop activity's view pager one page forward and refreshes the page indicator after the
 * shared 300 ms debounce. On the last page it moves nothing but still stores the tap time.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class NextPageClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public NextPageClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            // The bound is size - 1: with three pages, indexes 0 and 1 advance and index 2 stays;
            // with an empty list, 0 < -1 fails and nothing moves.
            if (iDCardCropAc.currentPage() < iDCardCropAc.getAdapter().getData().size() - 1) {
                iDCardCropAc.getBinding().viewPager.setCurrentItem(iDCardCropAc.currentPage() + 1);
                iDCardCropAc.updatePageIndicator();
            }
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
