/*
 * Shows the UserInfoActivity's logout dialog on click when more than 300 ms have passed since the
 * last accepted click recorded in ViewExtKt2Kt, then saves the new time.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class ShowSecondaryDialogClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public ShowSecondaryDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity activity = this.activity;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        // A click exactly 300 ms after the last accepted one is still rejected, since the test is
        // strictly greater. With the last click at 1000, a click at 1300 is only logged and one at
        // 1301 shows the dialog.
        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            activity.getLogoutDia().show();
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
