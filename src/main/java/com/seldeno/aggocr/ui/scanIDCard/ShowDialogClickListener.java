/*
 * Shows the result activity's delete dialog on a tap, unless the tap comes no more than 300 ms
 * after the last click accepted by any listener that shares ViewExtKt2Kt's timestamp.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;

import app.log.LogUtil;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

    public ShowDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            // The debounce keeps a quick double tap from calling show twice.
            this.activity.getDeleteDialog().show();
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
