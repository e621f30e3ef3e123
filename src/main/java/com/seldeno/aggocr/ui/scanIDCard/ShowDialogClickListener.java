package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Shows the delete confirmation on the result screen.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final IDCardReslutAc activity;

    public ShowDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        // deleteDialog's getValue() supplies the dialog, and the cast requires it to be a
        // ConfirmDialog. Only showing it is throttled.
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            ((ConfirmDialog) this.activity.deleteDialog.getValue()).show();
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
