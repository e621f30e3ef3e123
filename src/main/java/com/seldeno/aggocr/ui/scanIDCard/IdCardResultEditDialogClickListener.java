package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivityScanIdCardResultBinding;
import com.seldeno.aggocr.widget.dialog.EditTextDialog;
import com.seldeno.lib_base.ext.ViewExt2;

/**
 * Opens the edit dialog on the ID card result screen, filled in with the result text.
 */
public final class IdCardResultEditDialogClickListener implements View.OnClickListener {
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
        ((EditTextDialog) iDCardReslutAc.editDialog.getValue()).content = ((ActivityScanIdCardResultBinding) iDCardReslutAc.getBinding()).resultText.getText().toString();
        ((EditTextDialog) iDCardReslutAc.editDialog.getValue()).show();
        // Only accepted taps update the shared click time, and rejected ones leave it unchanged.
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public IdCardResultEditDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
