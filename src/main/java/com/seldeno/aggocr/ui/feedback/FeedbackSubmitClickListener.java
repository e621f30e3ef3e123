/*
 * Submits the feedback form's content and phone number on click, guarded by the shared 300 ms
 * debounce. Both fields are read from the binding, and a loading indicator is shown before
 * addFeedback runs. The resulting flow is then collected on the main thread by a
 * FeedbackSubmitCollector bound to the activity.
 */
package com.seldeno.aggocr.ui.feedback;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.text.Editable;
import android.view.View;

import com.seldeno.aggocr.databinding.ActivityFeedbackBinding;
import com.seldeno.lib_base.ext.FlowExtKt;

import app.log.LogUtil;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", sb.append(jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            int i = FeedbackActivity.defaultCode;
            FeedbackActivity feedbackActivity = this.activity;
            Editable contentText = ((ActivityFeedbackBinding) feedbackActivity.getBinding()).contentInput.getText();
            String phoneNumber = "";
            String content;
            // A null Editable becomes an empty string, so addFeedback always gets non-null
            // arguments.
            if (contentText == null || (content = contentText.toString()) == null) {
                content = "";
            }
            Editable phoneText = ((ActivityFeedbackBinding) feedbackActivity.getBinding()).phoneNumberInput.getText();
            if (phoneText != null) {
                String phone = phoneText.toString();
                if (phone != null) {
                    phoneNumber = phone;
                }
            }
            LogUtil.logInfo("content=".concat(content));
            LogUtil.logInfo("phoenNumber=".concat(phoneNumber));
            // Unlike the history screen's send button, this path does not filter out empty
            // content; the request goes ahead with whatever was typed, including nothing.
            ViewExtKt2Kt.showLoading(feedbackActivity, "加载中...");
            FeedbackViewModel viewModel = feedbackActivity.getViewModel();
            FlowExtKt.collectMain(FlowExtKt.asFlowChecked(viewModel.addFeedback(content, phoneNumber)), feedbackActivity, new FeedbackSubmitCollector(feedbackActivity));
            // Stamped right after collection starts, so further taps within 300 ms are ignored,
            // while later taps can submit again.
            ViewExtKt2Kt.setLastClickTime(jCurrentTimeMillis);
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
