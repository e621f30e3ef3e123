/*
 * On tap, reports a file-list event for the activity's doc type and reloads the selection list
 * with true, where DisableSelectClickListener passes false. Taps within 300 ms of the last
 * accepted click, whose time is kept in ViewExtKt2Kt, are only logged.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import android.app.Application;
import android.view.View;

import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;

import app.log.LogUtil;

/**
 * 点击后上报事件并以 true 重新加载选择列表
 */
public final class EnterSelectClickListener implements View.OnClickListener {
    public final DocManagerDetailActivity activity;

    public EnterSelectClickListener(DocManagerDetailActivity docManagerDetailActivity) {
        this.activity = docManagerDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logger = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.log("ViewExt", builder.append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // 距上次点击超过 300ms 才响应
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300L) {
            // This branch runs only when the gap is strictly over 300. With the last accepted
            // click at 1000 ms, taps at 1200 and 1300 are rejected and a tap at 1301 runs.
            Application application = UmengUtil.INSTANCE.getContext();
            int i = DocManagerDetailActivity.dummyIndex;
            DocManagerDetailActivity activity = this.activity;
            // The event is reported before the list reloads.
            UmengUtil.INSTANCE.trackFileListEvent(activity.getDocType(), 4);
            activity.getSelectList(true);
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.log("ViewExt", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u8bf7\u7a0d\u7b49");
        }
    }
}
