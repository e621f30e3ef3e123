package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

/**
 * The first row's reject button of the privacy dialog. What it does depends on dialogType.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        app.log.LogUtil logUtil = app.log.LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        debug.ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExt2.lastClickTime, builder, logUtil, "ViewExt");
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExt2.lastClickTime <= 300) {
            app.log.LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        PrivacyDialog privacyDialog = this.dialog;
        int dialogType = privacyDialog.getDialogType();
        // Type 1 switches to type 2 and keeps the dialog open. Type 3 dismisses and then calls
        // rejectCallback. Any other type only dismisses.
        if (dialogType == 1) {
            privacyDialog.updateDialogType(2);
        } else if (dialogType != 3) {
            privacyDialog.dismiss();
        } else {
            privacyDialog.dismiss();
            kotlin.jvm.functions.Function0<kotlin.Unit> rejectCallback = privacyDialog.getRejectCallback();
            // The callback is optional and may be null.
            if (rejectCallback != null) {
                rejectCallback.invoke();
            }
        }
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public PrivacyDialogClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }
}
