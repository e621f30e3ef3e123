/*
 * Handles the response to a feedback message posted from the history screen. When the response
 * reports success, the sent text is appended to the adapter as a new row; otherwise nothing
 * changes.
 */
package com.seldeno.aggocr.ui.feedback;

import app.imagescan.ApiResponse;
import app.imagescan.FeedbackResponse;
import app.prefs2.MessageFormatter;

public final class FeedbackAddResultCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FeedbackHistoryActivity activity;

    public final String content;

    public FeedbackAddResultCollector(FeedbackHistoryActivity feedbackHistoryActivity, String str) {
        this.activity = feedbackHistoryActivity;
        this.content = str;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        if (MessageFormatter.isSuccess(((ApiResponse) obj).getSuccess())) {
            FeedbackHistoryActivity feedbackHistoryActivity = this.activity;
            FeedbackHistoryAdapter adapter = feedbackHistoryActivity.getAdapter();
            FeedbackResponse.FeedbackItem item = new FeedbackResponse.FeedbackItem();
            // Built from the text captured at send time, typed 0, and stamped with the device's
            // current time rather than a value from the response.
            item.setMessageType(0);
            item.setCommunContent(this.content);
            item.setCreateTimeStamp(System.currentTimeMillis());
            adapter.getData().add(item);
            adapter.notifyItemInserted(adapter.getData().size() - 1);
            // A size of 1 means the list was empty before, so a full refresh follows the
            // single-insert notification.
            if (adapter.getData().size() == 1) {
                adapter.notifyDataSetChanged();
            }
            // Scrolls with zero delay so the new row is brought into view.
            feedbackHistoryActivity.scrollToBottom(0L);
        }
        return kotlin.Unit.INSTANCE;
    }
}
