/*
 * Sends the text typed on the feedback history screen as a new message and shows it in the list
 * once the request succeeds. The click reads the input, clears it, and calls addFeedback with an
 * empty second argument. The resulting flow is collected on the main thread by a
 * FeedbackAddResultCollector that holds the same text.
 */
package com.seldeno.aggocr.ui.feedback;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBinding;
import com.seldeno.lib_base.ext.FlowExtKt;

import app.log.LogUtil;

public final class FeedbackHistorySendClickListener implements View.OnClickListener {
    public final FeedbackHistoryActivity activity;

    public FeedbackHistorySendClickListener(FeedbackHistoryActivity feedbackHistoryActivity) {
        this.activity = feedbackHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", sb.append(jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            int i = FeedbackHistoryActivity.startIndex;
            FeedbackHistoryActivity feedbackHistoryActivity = this.activity;
            String string = String.valueOf(((ActivityFeedbackHistoryBinding) feedbackHistoryActivity.getBinding()).sendContentInput.getText());
            // Empty input sends nothing, but the click time is still recorded below.
            if (!(string.length() == 0)) {
                ((ActivityFeedbackHistoryBinding) feedbackHistoryActivity.getBinding()).sendContentInput.setText("");
                FeedbackViewModel viewModel = feedbackHistoryActivity.getViewModel();
                FlowExtKt.collectMain(FlowExtKt.asFlowChecked(viewModel.addFeedback(string, "")), feedbackHistoryActivity, new FeedbackAddResultCollector<>(feedbackHistoryActivity, string));
            }
            ViewExtKt2Kt.setLastClickTime(jCurrentTimeMillis);
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
