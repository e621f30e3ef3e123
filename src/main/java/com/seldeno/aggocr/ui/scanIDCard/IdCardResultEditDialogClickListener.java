/*
 * On a debounced click, copies the text now shown in the result view into the edit dialog and
 * shows the dialog, so the user edits what is on screen.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import app.log.LogUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.databinding.ActivityScanIdCardResultBinding;
import com.seldeno.aggocr.widget.dialog.EditTextDialog;

public final class IdCardResultEditDialogClickListener implements View.OnClickListener {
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
        // setContent runs before show so the dialog opens with the current text. The text is read
        // again on every click, so earlier edits to the result view are picked up.
        iDCardReslutAc.getEditDialog().setContent(iDCardReslutAc.getBinding().resultText.getText().toString());
        iDCardReslutAc.getEditDialog().show();
        // As in the sibling listeners, only accepted clicks refresh the shared timestamp.
        ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
    }

    public IdCardResultEditDialogClickListener(IDCardReslutAc iDCardReslutAc) {
        this.activity = iDCardReslutAc;
    }
}
