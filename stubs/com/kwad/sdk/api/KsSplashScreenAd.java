// Stand-in for Kuaishou ad SDK com.kwad.sdk.api.KsSplashScreenAd: its view shows the ad; a tap on it
// is a click, its "skip" label ends it; attaching the view starts the show.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the SDK, nothing here ever calls onAdShowEnd, onAdShowError or the download-tip
 * callbacks, so a show ends only through the skip label; onAdShowStart fires on each attach.
 */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String extra);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }

    private final long posId;
    private final int ecpm;
    public int bidEcpm;

    KsSplashScreenAd(long posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        LinearLayout view = new LinearLayout(context);
        TextView ad = new TextView(context), skip = new TextView(context);
        ad.setText("Kuaishou ad " + posId);
        skip.setText("skip");
        ad.setOnClickListener(v -> listener.onAdClicked());
        skip.setOnClickListener(v -> listener.onSkippedAd());
        view.addView(ad);
        view.addView(skip);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) { v.post(listener::onAdShowStart); } // shown once drawn
            public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }
}
