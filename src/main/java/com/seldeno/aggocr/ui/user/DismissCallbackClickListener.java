package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

/**
 * Runs the dialog's listener, if set, and then dismisses the dialog.
 */
public final class DismissCallbackClickListener implements View.OnClickListener {
    public final AutoAgreementDia dialog;

    public DismissCallbackClickListener(AutoAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AutoAgreementDia autoAgreementDialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        // The 300 ms gate is shared through the static ViewExtKt2Kt.getLastClickTime(). After an accepted
        // click at 1000 ms, a click at 1250 is dropped and one at 1301 passes.
        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            kotlin.jvm.functions.Function0<kotlin.Unit> dataApi = autoAgreementDialog.getListener();
            if (dataApi != null) {
                dataApi.invoke();
            }

            autoAgreementDialog.dismiss();
            // The time is stored only for accepted clicks, so dropped clicks never extend the
            // wait.
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
