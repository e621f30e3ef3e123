package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Confirms the agreement: tracks the yes event, runs the listener, then dismisses the dialog.
 */
public final class AgreementYesClickListener implements View.OnClickListener {
    public final LoginAgreementDia dialog;

    public AgreementYesClickListener(LoginAgreementDia dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginAgreementDia dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            UmengUtil.trackEvent("ocr_loginpop_xieyi_yes_click");
            // The listener runs before dismiss(). If it throws, the dialog stays open and
            // lastClickTime is not updated.
            NbQPSAoWlA.FNtdkujg<dBeCueKUI.KWyEmn_2> listener = dialog.listener;
            if (listener != null) {
                listener.invoke();
            }

            dialog.dismiss();
            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
