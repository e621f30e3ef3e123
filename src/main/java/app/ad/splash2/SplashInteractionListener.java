/*
 * Relays the com.kwad splash ad's display events to the owning adapter's Listener through the
 * SplashLoadListener that created it. A click maps to onClick, show start to onExposure, both show
 * end and skip to onClose, and a show error to onError("回包不合法"); the download-tips callbacks do
 * nothing.
 */
package app.ad.splash2;

import com.kwad.sdk.api.KsSplashScreenAd;

import app.logger.AdLog;

public final class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Supplies the adsId used in each log line and the adapter whose listener receives each event.
     */
    public final SplashLoadListener outer;

    public SplashInteractionListener(SplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        AdLog.error("AggAd", "SplashKsLoadAdAdapter-onAdClicked  adsid = " + outer.adsId);
        outer.adapter.listener.onClick();
    }

    @Override
    public void onAdShowError(int i, String s) {
        // No separator is added between the message and "adsid = ", so the two run together in the
        // log line.
        StringBuilder builder = new StringBuilder("SplashKsLoadAdAdapter-onAdShowError -msg = ").append(s).append("adsid = ");
        AdLog.error("AggAd", builder.append(outer.adsId).toString());
        outer.adapter.listener.onError("回包不合法");
    }

    @Override
    public void onAdShowStart() {
        AdLog.error("AggAd", "SplashKsLoadAdAdapter-onAdShowStart adsid = " + outer.adsId);
        outer.adapter.listener.onExposure();
    }

    @Override
    public void onAdShowEnd() {
        AdLog.error("AggAd", "SplashKsLoadAdAdapter-onAdShowEnd  adsid = " + outer.adsId);
        outer.adapter.listener.onClose();
    }

    @Override
    public void onSkippedAd() {
        AdLog.error("AggAd", "SplashKsLoadAdAdapter-onSkippedAd  adsid = " + outer.adsId);
        // A skip is reported the same way as a normal end, so the Listener cannot tell the two
        // apart.
        outer.adapter.listener.onClose();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }
}
