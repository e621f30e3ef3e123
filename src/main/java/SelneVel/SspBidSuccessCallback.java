/*
 * Handles bidding-layer success for a SplashBiddingLoader: it marks the bid as ended, stores how
 * long the inquiry took, logs the resource and lets the loader decide its result.
 */
package SelneVel;

import com.zentetix.bidding.bean.PlatformInfos;

import ad.waterfall.SspBidAd;

public final class SspBidSuccessCallback implements SspBidAd.AdEventHandler {

    public final SplashBiddingLoader sspAd;

    public SspBidSuccessCallback(SplashBiddingLoader sspAd) {
        this.sspAd = sspAd;
    }

    public void onBidSuccess() {
        SplashBiddingLoader splashBiddingLoader = this.sspAd;
        splashBiddingLoader.bidEnded = true;
        PlatformInfos infos = splashBiddingLoader.bidPlatformInfo;
        if (infos != null) {
            // Elapsed time is now minus the recorded start; for example, a start of 1000 ms and a
            // now of 1450 ms gives 450.
            infos.setInquiryTime(System.currentTimeMillis() - sspAd.bidPlatformInfo.getInquiryTimeStart());
        }
        Logger.AdLog.info("MySspSplashAdLoader-startBidAd 竞价层请求成功  resource = " + splashBiddingLoader.resource);
        sspAd.decideResult();
    }
}
