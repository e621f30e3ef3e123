/*
 * Records a click event under a fixed key and then fires a programmatic click on the binding's
 * clickImage1 view, behind the shared 300 ms debounce.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.databinding.ActivityScanIdCardBinding;
import com.seldeno.aggocr.util.UmengUtil;

import app.log.LogUtil;

public final class SelectImageClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public SelectImageClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            UmengUtil.INSTANCE.trackEvent("ocr_zjsm_txyhy_cjxz_click");
            // callOnClick runs clickImage1's own listener right away, before this listener stores
            // its time. If that listener is debounced through ViewExtKt2Kt too, it sees the same
            // old time, so its check passes as this one did.
            ScanIDCardAc scanIDCardAc = this.activity;
            ((ActivityScanIdCardBinding) scanIDCardAc.getBinding()).clickImage1.callOnClick();
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
