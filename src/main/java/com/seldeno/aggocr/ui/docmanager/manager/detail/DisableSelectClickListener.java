/*
 * Reloads the detail activity's selection list with false when tapped, but only if more than 300
 * ms have passed since the last accepted click recorded in ViewExtKt2Kt; faster taps are only
 * logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

// 点击后以 false 重新加载选择列表
public final class DisableSelectClickListener implements View.OnClickListener {
    public final DocManagerDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        // Logs the gap to the previous accepted click on every tap, whether or not it is accepted.
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            activity.getSelectList(false);
            // The time is stamped only after an accepted click, so rejected taps never extend the
            // wait.
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

    public DisableSelectClickListener(DocManagerDetailActivity docManagerDetailActivity) {
        activity = docManagerDetailActivity;
    }
}
