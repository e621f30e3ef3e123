/*
 * Dismisses the owning ShareFileDialog on tap. It uses the same 300 ms last-click time that the
 * other listeners here read and write, so a tap within 300 ms of an accepted click on any of them
 * is ignored.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

// 点击后关闭弹窗
public final class DismissClickListener implements View.OnClickListener {
    public final ShareFileDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            // Closing the dialog is the only effect of an accepted tap; no share mode is passed
            // on.
            owner.dismiss();
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }

    public DismissClickListener(ShareFileDialog dialog) {
        owner = dialog;
    }
}
