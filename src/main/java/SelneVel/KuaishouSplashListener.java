/*
 * Receives Kuaishou splash load results for a KuaishouSplashBidder. A load stores the ad, records
 * its price and builds the view, and reports success only when a view is returned. Errors are
 * forwarded as load failures.
 */
package SelneVel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public final class KuaishouSplashListener implements KsLoadManager.SplashScreenAdListener {

    public final KuaishouSplashBidder ksAd;
    public KuaishouSplashListener(KuaishouSplashBidder ksAd){
        this.ksAd = ksAd;
    }
    @Override
    public void onRequestResult(int adNumber) {
        Logger.AdLog.debugTag("AggAd", "KsSplash-onRequestResult----adNumber = " + adNumber);
    }

    @Override
    public void onError(int code, String msg) {
        Logger.AdLog.debugTag("AggAd", "KsSplash-onError----code = "+code);
        // Only messages mentioning "time" get a status here; other errors reach onLoadFailed with
        // whatever status was already set.
        if(!TextUtils.isEmpty(msg)&&msg.contains("time")){
            ksAd.setFailedStatus("超时");
        }
        ksAd.onLoadFailed(ksAd.resource,code,ksAd.placementId,msg);
    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashAd) {
        Logger.AdLog.debugTag("AggAd", "KsSplash-onSplashScreenAdLoad----");
        ksAd.splashAd = splashAd;
        int ecpm = ksAd.getEcpm();
        ksAd.platformInfos.setOfferPrice(ecpm);
        ksAd.platformInfos.setHighestPrice(ecpm);
        ksAd.adView = splashAd.getView(ksAd.activity, new KsSplashInteractionListener(ksAd));
        if (ksAd.adView != null) {
            ksAd.onLoaded(ksAd.resource, ksAd.placementId);
        } else {
            ksAd.onLoadFailed(ksAd.resource, 0, ksAd.placementId, "");
            ksAd.setFailedStatus("回包不合法");
        }
    }
}
