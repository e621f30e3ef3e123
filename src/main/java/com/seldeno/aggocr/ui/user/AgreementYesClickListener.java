/*
 * Handles the accept button of LoginAgreementDia. Once the shared 300 ms debounce in ViewExtKt2Kt
 * passes, it tracks an analytics event, runs the dialog's listener if one is set, dismisses the
 * dialog and records the click time. Clicks inside the window are only logged.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;

import app.log.LogUtil;

public final class AgreementYesClickListener implements View.OnClickListener {
    public final LoginAgreementDia dialog;

    public AgreementYesClickListener(LoginAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginAgreementDia dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            UmengUtil.INSTANCE.trackEvent("ocr_loginpop_xieyi_yes_click");
            // A null listener is skipped, so the dialog still closes when no callback was
            // registered.
            kotlin.jvm.functions.Function0<kotlin.Unit> listener = dialog.getListener();
            if (listener != null) {
                listener.invoke();
            }

            dialog.dismiss();
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
