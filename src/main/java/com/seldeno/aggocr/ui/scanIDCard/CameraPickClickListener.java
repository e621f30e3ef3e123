/*
 * Opens IDCardCropAc the same way AlbumPickClickListener does but passes 0 where that one passes
 * 1, and that argument is the only difference between them. Taps within 300 ms of the last
 * accepted click of any sharing listener are dropped.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class CameraPickClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public CameraPickClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            ScanIDCardAc scanIDCardAc = this.activity;
            IDCardCropAc.Launcher.start(scanIDCardAc, ((ScanIDCardVM) scanIDCardAc.getViewModel()).getDocPics(), 0, scanIDCardAc.getResultLauncher());
            // The time is stored only for accepted taps, so rejected taps don't push the window
            // forward: of clicks at 1000, 1200 and 1350, the first and third are accepted.
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
