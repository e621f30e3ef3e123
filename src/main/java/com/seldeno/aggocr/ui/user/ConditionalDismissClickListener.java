/*
 * Handles a ConfirmationDialog confirm click behind the shared 300 ms debounce. The dialog is
 * dismissed only when getTitleBold() is true, while getOnConfirm() runs in either case. The click
 * time is stored only when the click is accepted.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class ConditionalDismissClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;

    public ConditionalDismissClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            // Dismissal happens before the confirm callback, so when getTitleBold() is true the
            // callback runs with the dialog already closed.
            if (dialog.getTitleBold()) {
                dialog.dismiss();
            }

            kotlin.jvm.functions.Function0<kotlin.Unit> dataApi = dialog.getOnConfirm();
            if (dataApi != null) {
                dataApi.invoke();
            }

            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
