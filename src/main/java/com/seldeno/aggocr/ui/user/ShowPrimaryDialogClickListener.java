/*
 * Shows the UserInfoActivity's cancellation dialog on click, subject to the 300 ms debounce shared
 * through ViewExtKt2Kt, and then records the click time.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class ShowPrimaryDialogClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public ShowPrimaryDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity activity = this.activity;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            // Each accepted click calls show() on whatever getCancellationDia() returns. The
            // debounce is what keeps a double tap from calling it twice within 300 ms.
            activity.getCancellationDia().show();
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
