/*
 * Dismisses a ConditionalDialog when its view is clicked. A click is ignored and logged if it
 * comes within 300 ms of the last accepted click of any listener sharing ViewExtKt.lastClickTime.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ConditionalDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        // A rejected click leaves lastClickTime unchanged, so repeated fast taps do not push the
        // window further out.
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {
            dialog.dismiss();
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public DismissDialogClickListener(ConditionalDialog dialog) {
        this.dialog = dialog;
    }
}
