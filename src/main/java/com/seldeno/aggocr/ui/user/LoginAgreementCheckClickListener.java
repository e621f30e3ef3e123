/*
 * Decides what the login dialog's action button does from the agreement checkbox, behind the 300
 * ms debounce shared through ViewExtKt2Kt. When the box is checked it tracks a yes event and runs
 * getOnShownCallback(). When unchecked it tracks a no event, shows LoginAgreementDia and dismisses
 * the login dialog. Either branch records the click time.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.databinding.DialogLoginBinding;
import com.seldeno.aggocr.util.UmengUtil;

import app.log.LogUtil;

public final class LoginAgreementCheckClickListener implements View.OnClickListener {
    public final LoginDialog dialog;

    public LoginAgreementCheckClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            if (dialog.getBinding().checkBox.isChecked()) {
                UmengUtil.INSTANCE.trackEvent("ocr_loginpop_xieyi_yes_click");
                kotlin.jvm.functions.Function0<kotlin.Unit> onShownCallback = dialog.getOnShownCallback();
                if (onShownCallback != null) {
                    onShownCallback.invoke();
                }
            } else {
                UmengUtil.INSTANCE.trackEvent("ocr_loginpop_xieyi_no_click");
                // getOnShownCallback() is not invoked on this path; the login dialog closes and
                // LoginAgreementDia is left on screen instead.
                dialog.getLoginAgreementDia().show();
                dialog.dismiss();
            }

            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
