/*
 * Sets share option 1 as checked on the owning ShareFileDialog when tapped, provided more than 300
 * ms have passed since the last accepted click recorded in ViewExtKt2Kt.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

// 点击后选中分享项 1
public final class ModeOneClickListener implements View.OnClickListener {
    /**
     * Target dialog, fixed at construction.
     */
    public final ShareFileDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            owner.setShareChecked(1);
            // Because the time is recorded only here, a burst of taps cannot keep pushing the 300
            // ms window out.
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

    public ModeOneClickListener(ShareFileDialog dialog) {
        owner = dialog;
    }
}
