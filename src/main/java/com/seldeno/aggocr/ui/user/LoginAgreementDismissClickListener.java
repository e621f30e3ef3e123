/*
 * Closes a LoginAgreementDia without running its listener, which sets it apart from
 * AgreementYesClickListener. Clicks are accepted only after 300 ms since the last recorded click
 * in ViewExtKt2Kt. Accepted ones dismiss and then save their time; rejected ones only log.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class LoginAgreementDismissClickListener implements View.OnClickListener {
    public final LoginAgreementDia dialog;

    public LoginAgreementDismissClickListener(LoginAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        // A click on any other listener sharing ViewExtKt2Kt.getLastClickTime() within the last 300 ms
        // also blocks this one.
        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            this.dialog.dismiss();
            // Saved only on acceptance, so a blocked tap cannot extend the window.
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
