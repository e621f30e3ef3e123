package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Opens the crop screen from the scan screen. It differs from CameraPickClickListener only in
 * passing 1 instead of 0.
 */
public final class AlbumPickClickListener implements View.OnClickListener {
    public final ScanIDCardAc activity;

    public AlbumPickClickListener(ScanIDCardAc scanIDCardAc) {
        this.activity = scanIDCardAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            ScanIDCardAc scanIDCardAc = this.activity;
            // The view model's image list is handed over, and the crop screen's result comes back
            // through resultLauncher.
            IDCardCropAc.Launcher.start(scanIDCardAc, ((ScanIDCardVM) scanIDCardAc.getViewModel()).imageList, 1, scanIDCardAc.resultLauncher);
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
