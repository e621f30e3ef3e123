// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.ad.splash.GMSplashAd: loads on the main looper
// with the pre-eCPM from the system property "ad.price.gromore" (else "ad.price", else 250; below 0
// means no fill) after "ad.delay.gromore" ms; shows a view in the container, a tap on it is a click, its "skip" label skips it.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private String preEcpm;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int price = Integer.getInteger("ad.price.gromore", Integer.getInteger("ad.price", 250));
            if (price < 0) {
                callback.onSplashAdLoadFail(new AdError(20005, "no ad for " + adUnitId));
            } else {
                preEcpm = price + ".00";
                callback.onSplashAdLoadSuccess();
            }
        }, Long.getLong("ad.delay.gromore", 0));
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public void showAd(ViewGroup container) {
        if (preEcpm == null) return;
        TextView ad = new TextView(activity), skip = new TextView(activity);
        ad.setText("GroMore ad " + adUnitId);
        skip.setText("skip");
        ad.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        skip.setOnClickListener(v -> {
            container.removeView(ad);
            container.removeView(skip);
            if (listener != null) {
                listener.onAdSkip();
                listener.onAdDismiss();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        container.addView(skip);
        if (listener != null) container.post(listener::onAdShow); // shown once drawn
    }
}
