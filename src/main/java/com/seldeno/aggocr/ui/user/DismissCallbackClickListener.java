package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Runs the dialog's listener, if set, and then dismisses the dialog.
 */
public final class DismissCallbackClickListener implements View.OnClickListener {
    public final AutoAgreementDialog dialog;

    public DismissCallbackClickListener(AutoAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AutoAgreementDialog autoAgreementDialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        // The 300 ms gate is shared through the static ViewExtKt2.lastClickTime. After an accepted
        // click at 1000 ms, a click at 1250 is dropped and one at 1301 passes.
        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            NbQPSAoWlA.FNtdkujg<dBeCueKUI.KWyEmn_2> dataApi = autoAgreementDialog.listener;
            if (dataApi != null) {
                dataApi.invoke();
            }

            autoAgreementDialog.dismiss();
            // The time is stored only for accepted clicks, so dropped clicks never extend the
            // wait.
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
