/*
 * Asks the crop activity's adapter to switch crop mode, passing false, for the page now shown,
 * when a tap passes the shared 300 ms debounce.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public ItemSelectClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            // currentPage() is read at the moment of the tap, so the switch targets whichever page
            // is shown then rather than the page shown when the listener was made.
            iDCardCropAc.getAdapter().switchCropMode(iDCardCropAc.currentPage(), false);
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
