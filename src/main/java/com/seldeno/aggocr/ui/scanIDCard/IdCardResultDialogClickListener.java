/*
 * Opens the activity's share dialog on a click, behind the same debounce as its sibling listeners.
 * The gap to the last-click time held by ViewExtKt2Kt must be more than 300 ms.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog;

public final class IdCardResultDialogClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() <= 300) {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        IDCardReslutAc iDCardReslutAc = this.activity;
        iDCardReslutAc.getShareDialog().show();
        // This timestamp is shared with the other scanIDCard listeners, so an accepted click on
        // any of them within 300 ms also blocks this one.
        ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
    }

    public IdCardResultDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
