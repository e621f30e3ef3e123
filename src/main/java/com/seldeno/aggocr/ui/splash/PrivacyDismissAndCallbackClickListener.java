package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

/**
 * Declines the privacy dialog. It dismisses the dialog whatever its dialogType, then runs
 * rejectCallback if one is set.
 */
public final class PrivacyDismissAndCallbackClickListener implements View.OnClickListener {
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
        // Unlike PrivacyDialogClickListener, this ignores dialogType, so a type 1 dialog closes
        // here instead of moving to type 2.
        privacyDialog.dismiss();
        kotlin.jvm.functions.Function0<kotlin.Unit> rejectCallback = privacyDialog.getRejectCallback();
        if (rejectCallback != null) {
            rejectCallback.invoke();
        }
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public PrivacyDismissAndCallbackClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }
}
