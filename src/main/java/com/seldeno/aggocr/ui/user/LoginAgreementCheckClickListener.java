package com.seldeno.aggocr.ui.user;

import android.view.View;

import com.seldeno.aggocr.databinding.DialogLoginBinding;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2;

import app.log.LogUtil;
import logging.ClickLogHelper;

/**
 * Proceeds only when the agreement checkbox is ticked. Otherwise it replaces this dialog with the
 * agreement dialog.
 */
public final class LoginAgreementCheckClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public LoginAgreementCheckClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        ClickLogHelper.logDiffTime(timeMillis, ViewExtKt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), LogUtil.INSTANCE, "ViewExt");

        if (timeMillis - ViewExtKt2.lastClickTime > 300) {
            // When checked, the yes event is tracked and onShownCallback runs, and this dialog
            // stays open.
            if (((DialogLoginBinding) dialog.getBinding()).checkBox.isChecked()) {
                UmengUtil.trackEvent("ocr_loginpop_xieyi_yes_click");
                NbQPSAoWlA.FNtdkujg<dBeCueKUI.KWyEmn_2> onShownCallback = dialog.onShownCallback;
                if (onShownCallback != null) {
                    onShownCallback.invoke();
                }
            } else {
                UmengUtil.trackEvent("ocr_loginpop_xieyi_no_click");
                ((LoginAgreementDia) dialog.loginAgreementDialog.getValue()).show();
                dialog.dismiss();
            }

            ViewExtKt2.lastClickTime = timeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
