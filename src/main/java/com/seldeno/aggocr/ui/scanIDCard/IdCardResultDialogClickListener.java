package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog;
import com.seldeno.lib_base.ext.ViewExt2;

/**
 * Opens the share dialog on the ID card result screen, subject to the shared 300 ms click
 * debounce.
 */
public final class IdCardResultDialogClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        AppIdentifierCache.LogUtil logUtil = AppIdentifierCache.LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        logging.TimeDiffLogger.logTimeDiff(currentTimeMillis, ViewExt2.lastClickTime, builder, logUtil, "ViewExt");
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExt2.lastClickTime <= 300) {
            AppIdentifierCache.LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        IDCardReslutAc iDCardReslutAc = this.activity;
        ((ShareFileDialog) iDCardReslutAc.shareDialog.getValue()).show();
        // The time is stamped only after the dialog is shown. A rejected tap leaves the previous
        // time in place.
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public IdCardResultDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
