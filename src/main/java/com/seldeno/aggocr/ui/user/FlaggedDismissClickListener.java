/*
 * Dismisses a ConfirmationDialog on click only if its getTitleBold() is true, after passing the
 * 300 ms debounce shared through ViewExtKt2Kt. Unlike ConditionalDismissClickListener, it runs no
 * confirm callback.
 */
package com.seldeno.aggocr.ui.user;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class FlaggedDismissClickListener implements View.OnClickListener {
    public final ConfirmationDialog dialog;

    public FlaggedDismissClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialog dialog = this.dialog;
        long timeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(timeMillis - ViewExtKt2Kt.getLastClickTime()).toString());

        if (timeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            if (dialog.getTitleBold()) {
                dialog.dismiss();
            }

            // Recorded even when getTitleBold() is false and nothing was dismissed, so the click
            // still starts a new 300 ms window for every listener sharing the timestamp.
            ViewExtKt2Kt.setLastClickTime(timeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
