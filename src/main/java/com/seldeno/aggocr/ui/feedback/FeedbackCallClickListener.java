/*
 * Opens the phone dialer with the activity's draft number when clicked, subject to the shared 300
 * ms debounce read through ViewExtKt2Kt.
 */
package com.seldeno.aggocr.ui.feedback;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import app.log.LogUtil;

public final class FeedbackCallClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackCallClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("setOnSingleClickListener diff time = ");
        LogUtil.INSTANCE.logDebug("ViewExt", sb.append(jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // Ignore clicks that come within 300 ms of the previous one
        if (jCurrentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            FeedbackActivity feedbackActivity = this.activity;
            // A null or empty draft skips the intent. ACTION_DIAL with a tel: URI only fills in
            // the dialer; it does not place the call.
            if (!(feedbackActivity.draft == null || feedbackActivity.draft.length() == 0)) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + feedbackActivity.draft));
                feedbackActivity.startActivity(intent);
            }
            // Updated even when no dialer opened, so a click with an empty draft still blocks
            // every button sharing this stamp for 300 ms.
            ViewExtKt2Kt.setLastClickTime(jCurrentTimeMillis);
            return;
        }
        LogUtil.logError("ViewExt", "点击过快，请稍等");
    }
}
