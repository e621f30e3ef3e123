/*
 * Forwards a tap to IDCardCropAc.onBackPressed and ignores it when it comes no more than 300 ms
 * after the last click accepted by any listener sharing ViewExtKt2Kt's timestamp.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class IDCardBackClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public IDCardBackClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            // Back handling runs before the timestamp is stored, so if it throws, the time is not
            // updated and the next tap is not held back.
            this.activity.onBackPressed();
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
