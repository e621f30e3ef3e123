/*
 * Rebuilds the one-line info strip of an ad compliance view when run. It joins the app name,
 * version and author with " | ", hands the string to the view's horizontal marquee and rewinds the
 * scroll to its start. The marquee's inner text view is then widened to the measured width of the
 * text, so the whole string can scroll past instead of being cut at the marquee's bounds.
 */
package app.ad.compliance;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeno.feed.widget.view.MarqueeHorizView;
import com.seldeno.feed.widget.view.ad.AdFeedAppComplianceInfoView;

public final class MarqueeRefreshTask implements Runnable {
    public final AdFeedAppComplianceInfoView view;

    @Override
    public final void run() {
        StringBuffer buffer = new StringBuffer();
        // For example, name "Foo", version "1.2" and author "Bar" give "Foo | 1.2 | Bar".
        String text = buffer.append(this.view.appName).append(" | ").append(this.view.appVersion).append(" | ").append(this.view.authorName).toString();
        MarqueeHorizView marquee = this.view.centerText;
        marquee.setText(text);

        // restart the marquee from the beginning
        marquee.scrollX = 0.0F;
        TextView textView = marquee.targetView;
        textView.setTranslationX(0.0F);
        Handler handler = marquee.scrollHandler;
        // Dropping every queued message first means only one scroll timer is pending, which then
        // fires message 0 after 1.5 seconds.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 1500L);

        // size the inner text view to the full width of its text
        textView.setWidth((int) textView.getPaint().measureText(marquee.text));
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = (int) textView.getPaint().measureText(marquee.text);
        textView.setLayoutParams(layoutParams);
        textView.setText(marquee.text);
        marquee.invalidate();
        marquee.requestLayout();
    }

    public MarqueeRefreshTask(AdFeedAppComplianceInfoView adFeedAppComplianceInfoView) {
        this.view = adFeedAppComplianceInfoView;
    }
}
