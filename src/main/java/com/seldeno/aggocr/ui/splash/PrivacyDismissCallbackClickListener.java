/*
 * Handles the agree action of PrivacyDialog behind the 300 ms debounce tracked in
 * ViewExt2.lastClickTime. An accepted click closes the dialog and then runs its agree callback.
 */
package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExt2;

/**
 * Accepts the privacy dialog the same way as PrivacyDismissClickListener: dismiss, then the
 * optional agreeCallback.
 */
public final class PrivacyDismissCallbackClickListener implements View.OnClickListener {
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
        // Dismissing first means the callback runs with the dialog already closed. If no callback
        // is set, the click only closes the dialog.
        privacyDialog.dismiss();
        kotlin.jvm.functions.Function0<kotlin.Unit> agreeCallback = privacyDialog.getAgreeCallback();
        if (agreeCallback != null) {
            agreeCallback.invoke();
        }
        // The timestamp is written only after the callback returns. If the callback throws, the
        // old value stays and the next click is not debounced against this one.
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public PrivacyDismissCallbackClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }
}
