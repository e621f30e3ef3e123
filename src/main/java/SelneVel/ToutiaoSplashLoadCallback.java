/*
 * Turns GroMore splash load events into the GromoreSplashAd's state. Success flags the ad as
 * loaded and notifies the auction, while a failure or timeout records a status and reports the
 * load as failed.
 */
package SelneVel;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public final class ToutiaoSplashLoadCallback implements GMSplashAdLoadCallback {
    public final GromoreSplashAd toutiaoAd;

    public ToutiaoSplashLoadCallback(GromoreSplashAd ad) {
        this.toutiaoAd = ad;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        toutiaoAd.adLoaded = true;
        toutiaoAd.onLoaded(toutiaoAd.resource, toutiaoAd.placementId);
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        toutiaoAd.setFailedStatus("回包不合法");
        toutiaoAd.onLoadFailed(toutiaoAd.resource, adError.code, toutiaoAd.placementId, adError.message);
    }

    @Override
    public void onAdLoadTimeout() {
        toutiaoAd.setFailedStatus("超时");
        // A timeout carries no SDK error, so code 0 and a fixed message are sent.
        toutiaoAd.onLoadFailed(toutiaoAd.resource, 0, toutiaoAd.placementId, "--onAdLoadTimeout--");
    }
}
