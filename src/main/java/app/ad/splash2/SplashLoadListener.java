/*
 * Receives the result of the com.kwad splash load started by KsSplashAdapter.loadAd and writes it
 * back into that adapter. On success it stores the ad, builds its view for the saved activity with
 * a SplashInteractionListener for later events, and reports onLoaded, or onError if no view is
 * returned. On failure it classifies the SDK message as a timeout or a bad response.
 */
package app.ad.splash2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.logger.AdLog;

public final class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {

    public final KsSplashAdapter adapter;
    public final String adsId;
    public final long startTime;
    public final Activity activity;

    public SplashLoadListener(KsSplashAdapter adapter, String adsId, long startTime, Activity activity) {
        this.adapter = adapter;
        this.adsId = adsId;
        this.startTime = startTime;
        this.activity = activity;
    }


    @Override
    public void onError(int i, String s) {
        AdLog.error("AggAd", "SplashKsLoadAdAdapter-onError-adsid = " + adsId + "  msg = " + s + " cost time = " + (System.currentTimeMillis() - startTime));
        // A null or empty message skips the substring check and counts as "回包不合法";
        // TextUtils.isEmpty accepts null, so contains is never called on null.
        if (!TextUtils.isEmpty(s) && s.contains("time")) {
            adapter.listener.onError("超时");
        } else {
            adapter.listener.onError("回包不合法");
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
        // The ad is stored before the view check, so getPrice reports its eCPM even when onError
        // follows.
        adapter.splashAd = splashScreenAd;
        AdLog.info("AggAd", "SplashKsLoadAdAdapter-onSplashScreenAdLoad-adsid = " + adsId);
        SplashInteractionListener interactionListener = new SplashInteractionListener(this);
        adapter.adView = splashScreenAd.getView(activity, interactionListener);
        if (adapter.adView != null) {
            adapter.listener.onLoaded();
        } else {
            adapter.listener.onError("回包不合法");
        }
    }
}
