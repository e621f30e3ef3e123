/*
 * Confirms the owning ShareFileDialog with AppConst.modeTwo when tapped, the mode for which
 * OpenFileCollector calls ShareUtils.shareFile with an application/pdf type. Taps within 300 ms of
 * the last accepted click are logged and ignored.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

/**
 * 点击后以 modeTwo 确认
 */
public final class SecondOptionClickListener implements View.OnClickListener {
    public final ShareFileDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            int mode = AppConst.modeTwo;
            ShareFileDialog.confirm(owner, mode);
            // The shared click time is stamped after confirm returns, so if confirm throws, the
            // next tap is not throttled by this one.
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

    public SecondOptionClickListener(ShareFileDialog dialog) {
        owner = dialog;
    }
}
