/*
 * Adapts the com.kwad splash ad to SplashAdapter. loadAd saves the activity and starts an
 * asynchronous request whose result SplashLoadListener writes back into splashAd and adView; show2
 * then places adView in the given container. getPrice reads the loaded ad's eCPM, or 0 before a
 * load has succeeded.
 */
package app.ad.splash2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.logger.AdLog;

/**
 * KS开屏适配实现
 */
public final class KsSplashAdapter extends SplashAdapter {
    /**
     * These three fields are filled in as the load progresses: activity in loadAd, splashAd and
     * adView by SplashLoadListener when the ad arrives.
     */
    public KsSplashScreenAd splashAd;
    public View adView;
    public Activity activity;

    public KsSplashAdapter(boolean clientBidding, Listener listener) {
        super(clientBidding, listener);
    }

    @Override
    public int getPrice() {
        return splashAd != null ? splashAd.getECPM() : 0;
    }

    @Override
    public void show2(int adPrice, ViewGroup viewGroup) {
        // Nothing is shown when no ad has loaded or the activity that requested it is finishing.
        if (splashAd != null && activity != null && !activity.isFinishing()) {
            if (clientBidding) {
                splashAd.setBidEcpm(adPrice);
            }
            // The container is emptied so the ad view fills it alone, matching the parent in both
            // directions.
            viewGroup.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setLayoutParams(layoutParams);
            viewGroup.addView(adView);
        }
    }

    @Override
    public void loadAd(Activity context, String adsId, String adsCode) {
        long startTime = System.currentTimeMillis();
        try {
            this.activity =context;
            AdLog.info("AggAd", "SplashKsLoadAdAdapter-loadAd-adsid = " + adsId);
            // Long.parseLong throws for a non-numeric adsId such as "abc", and the catch below
            // turns that into onError("回包不合法").
            KsScene scene = new KsScene.Builder(Long.parseLong(adsId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, adsId, startTime, context));
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.error("AggAd", "SplashKsLoadAdAdapter-loadAd error -adsid = " + adsId);
            listener.onError("回包不合法");
        }
    }
}
