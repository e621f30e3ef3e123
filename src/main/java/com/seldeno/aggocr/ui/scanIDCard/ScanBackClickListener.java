/*
 * Forwards a tap to ScanIDCardAc.onBackPressed and drops it when it comes within 300 ms of the
 * last click accepted by any listener that reads ViewExtKt2Kt's timestamp.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class ScanBackClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public ScanBackClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            this.activity.onBackPressed();
            // The time is saved after onBackPressed returns, so even a tap that leaves the screen
            // blocks other listeners' taps for the next 300 ms.
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
