/*
 * Opens IDCardCropAc with the view model's document pictures, the value 1 and the activity's
 * result launcher when tapped. The tap is dropped if it falls within 300 ms of the last click
 * accepted by any listener that shares ViewExtKt2Kt's timestamp.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class AlbumPickClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public AlbumPickClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // A gap of exactly 300 ms is rejected: last click at 1000 and a tap at 1300 give 300,
        // which is not greater, while a tap at 1301 passes.
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            ScanIDCardAc scanIDCardAc = this.activity;
            IDCardCropAc.Launcher.start(scanIDCardAc, ((ScanIDCardVM) scanIDCardAc.getViewModel()).getDocPics(), 1, scanIDCardAc.getResultLauncher());
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
