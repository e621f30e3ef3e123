/*
 * Moves the crop activity's view pager back one page and refreshes the page indicator after the
 * shared 300 ms debounce. On the first page the tap moves nothing but still stores the tap time.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public PreviousPageClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            // currentPage() is read again for the new index, so with page 2 shown the pager goes
            // to 1, and at page 0 the guard stops a jump to -1.
            if (iDCardCropAc.currentPage() > 0) {
                iDCardCropAc.getBinding().viewPager.setCurrentItem(iDCardCropAc.currentPage() - 1);
                iDCardCropAc.updatePageIndicator();
            }
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
