/*
 * Each SDK event is passed on with the ad's own resource and placement id, so GromoreSplashAd gets
 * everything it reports from itself.
 */
package SelneVel;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

/**
 * Forwards the shown GroMore splash ad's show, click and close to its GromoreSplashAd.
 */
public final class BackClickListener implements GMSplashAdListener {
    public final GromoreSplashAd ad;

    public BackClickListener(GromoreSplashAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        ad.onAdClick(ad.resource, ad.placementId);
    }

    @Override
    public void onAdShow() {
        ad.onAdShow(ad.resource, ad.placementId);
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // A failed show is reported as a close, just as a dismiss is, so both end in the same
        // onAdClose; onAdSkip reports nothing itself.
        ad.onAdClose(ad.resource, ad.placementId);
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdDismiss() {
        ad.onAdClose(ad.resource, ad.placementId);
    }
}
