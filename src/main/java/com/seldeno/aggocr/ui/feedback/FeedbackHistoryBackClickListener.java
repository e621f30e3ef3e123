/*
 * Runs the history screen's back navigation on click, unless the shared click stamp in
 * ViewExtKt2Kt shows the last click was 300 ms or less ago.
 */
package com.seldeno.aggocr.ui.feedback;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;


import app.log.LogUtil;

public final class FeedbackHistoryBackClickListener implements View.OnClickListener {
    public final FeedbackHistoryActivity activity;

    public FeedbackHistoryBackClickListener(FeedbackHistoryActivity feedbackHistoryActivity) {
        this.activity = feedbackHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", sb.append(jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime() <= 300) {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        } else {
            this.activity.onBackPressed();
            // Stamped after onBackPressed returns, so a second tap while the screen is closing
            // falls inside the window and is only logged.
            ViewExtKt2Kt.setLastClickTime(jCurrentTimeMillis);
        }
    }
}
