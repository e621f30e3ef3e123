/*
 * Makes the privacy-policy link inside the ad compliance view clickable and styles it as
 * underlined text. A click opens a browser dialog on the view's privacy agreement, unless it comes
 * too soon after the last accepted click. The last accepted time lives in a static field of
 * DataApi, so the debounce is shared with every other code path that reads or writes that field.
 */
package app.ad.compliance;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.feed.ui.BrowserDialog;
import ralvevia.DataApi;

import com.seldeno.quickocr.R;
import com.seldeno.feed.widget.view.ad.AdFeedAppComplianceInfoView;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final AdFeedAppComplianceInfoView complianceView;

    @Override
    public final void onClick(View v) {
        // ignore repeated clicks within 500 ms
        long currentTimeMillis = System.currentTimeMillis();
        boolean fastClick;
        // Math.abs also treats a stored time that lies ahead of now, such as after a clock change,
        // as a fast click when the gap is at most 500 ms.
        if (Math.abs(currentTimeMillis - DataApi.lastClickTime) <= 500L) {
            fastClick = true;
        } else {
            // Only accepted clicks move the timestamp, so a burst of taps 300 ms apart opens the
            // dialog once and keeps being ignored until 500 ms pass after that first tap.
            DataApi.lastClickTime = currentTimeMillis;
            fastClick = false;
        }
        if (fastClick) {
            return;
        }

        Context context = complianceView.getContext();
        String title = context.getResources().getString(R.string.ad_privacy_policy);
        BrowserDialog dialog = new BrowserDialog(context, title, complianceView.privacyAgreement);
        dialog.show();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A color of 0 means none is set, so the gray from resources is used instead.
        if (complianceView.textColor != 0) {
            ds.setColor(complianceView.textColor);
        } else {
            ds.setColor(complianceView.getResources().getColor(R.color.common_color_808080));
        }
        ds.setUnderlineText(true);
    }

    public PrivacyPolicySpan(AdFeedAppComplianceInfoView adFeedAppComplianceInfoView) {
        this.complianceView = adFeedAppComplianceInfoView;
    }
}
