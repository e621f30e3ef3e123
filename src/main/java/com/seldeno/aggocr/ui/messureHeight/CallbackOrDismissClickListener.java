/*
 * Handles a click for InputHeightDialog with the shared 300 ms debounce. When the dialog's onBack
 * is absent or an empty List or Map, the click dismisses the dialog; otherwise it runs onBack
 * instead of dismissing. The accepted click time is then saved to the static
 * ViewExtKt.lastClickTime, which the other listeners share.
 */
package com.seldeno.aggocr.ui.messureHeight;

import android.view.View;

import com.seldeno.lib_base.ext.ViewExtKt;

import java.util.List;
import java.util.Map;

import debug.ClickDebugTracer;
import app.log.LogUtil;

public final class CallbackOrDismissClickListener implements View.OnClickListener {
    public final InputHeightDialog dialog;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExtKt.lastClickTime, builder, logUtil, "ViewExt");
        if (currentTimeMillis - ViewExtKt.lastClickTime > 300) {

            // Null, an empty List and an empty Map all count as no callback, so the dialog closes
            // itself. Any other value is invoked and does not dismiss here.
            if (dialog.onBack == null || (dialog.onBack instanceof List && ((List) dialog.onBack).isEmpty()) || (dialog.onBack instanceof Map && ((Map) dialog.onBack).isEmpty())) {
                dialog.dismiss();
            } else if (dialog.onBack != null) {
                dialog.onBack.invoke();
            }
            ViewExtKt.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }

    public CallbackOrDismissClickListener(InputHeightDialog dialog) {
        this.dialog = dialog;
    }
}
