/*
 * Forwards the splash SDK's interaction callbacks to a KuaishouSplashBidder, passing that holder's
 * own resource and placementId: clicks go to onAdClick, show start to onAdShow, and both show end
 * and skip to onAdClose. Download dialog events are ignored.
 */
package SelneVel;

import com.kwad.sdk.api.KsSplashScreenAd;

public final class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final KuaishouSplashBidder adHolder;

    public KsSplashInteractionListener(KuaishouSplashBidder splash2) {
        this.adHolder = splash2;
    }

    @Override
    public void onAdClicked() {
        adHolder.onAdClick(adHolder.resource, adHolder.placementId);
    }

    @Override
    public void onAdShowEnd() {
        logger.AdLog.print("AggAd", "KsSplash-onAdShowEnd---- ");
        adHolder.onAdClose(adHolder.resource, adHolder.placementId);
    }

    @Override
    public void onAdShowError(int code, String errorStr) {
        logger.AdLog.print("AggAd", "KsSplash-onAdShowError----code = " + code);
        // A show error is reported as a load failure with code 0 and an empty message, then the
        // bidding result is marked failed; the SDK's error code appears only in the log.
        adHolder.onLoadFailed(adHolder.resource,0, adHolder.placementId, "");
        adHolder.setFailedStatus("回包不合法");
    }

    @Override
    public void onAdShowStart() {
        logger.AdLog.print("AggAd", "KsSplash-onAdShowStart---- ");
        adHolder.onAdShow(adHolder.resource, adHolder.placementId);
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onSkippedAd() {
        logger.AdLog.print("AggAd", "KsSplash-onAdShowStart---- ");
        adHolder.onAdClose(adHolder.resource, adHolder.placementId);
    }
}
