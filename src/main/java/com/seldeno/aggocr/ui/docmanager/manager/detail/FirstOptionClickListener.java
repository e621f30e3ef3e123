/*
 * Confirms the owning ShareFileDialog with AppConst.modeThree on tap. OpenFileCollector uses that
 * same constant to pick shareFileToComponent with a PDF MIME type. Taps within 300 ms of the last
 * accepted click are only logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

/**
 * 点击后以 modeThree 确认
 */
public final class FirstOptionClickListener implements View.OnClickListener {
    public final ShareFileDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            int mode = AppConst.modeThree;
            // confirm is a static helper on ShareFileDialog that takes the dialog instance as its
            // first argument.
            ShareFileDialog.confirm(owner, mode);
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

    public FirstOptionClickListener(ShareFileDialog dialog) {
        owner = dialog;
    }
}
