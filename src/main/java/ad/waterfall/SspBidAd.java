/*
 * Wraps one bidding-layer splash ad request. The constructor builds a loader through the factory,
 * and its listener compares the loaded price with a preset limit, then either reports a bid
 * success through the handler or fails. reqStatus records the outcome, 2 for success and 3 for
 * failure, so a late load or a repeated failure is ignored. fail marks the loader held by the
 * handler as ended, records the inquiry time and reason, and asks it to decide the result. The
 * handler must be set, as a SspBidSuccessCallback, before any callback or fail runs.
 */
package ad.waterfall;

import app.ad.splash2.SplashAdFactory;
import app.ad.splash2.SplashAdapter;
import adresult.AdSlot;
import logging.AdLog;
import SelneVel.BaseSplashAd;
import SelneVel.SplashBiddingLoader;
import SelneVel.SspBidSuccessCallback;

// class SspBidAd
public final class SspBidAd {

    public interface AdEventHandler {}

    public final String adsId;

    public final int price;

    /**
     * 0 while no outcome is known; set to 2 on a winning load and to 3 in fail, and neither is
     * changed afterwards.
     */
    public int reqStatus = 0;

    public final SplashAdapter adLoader;

    /**
     * Cast to SspBidSuccessCallback wherever it is read.
     */
    public AdEventHandler handler;

    /**
     * price comes from resource and is what exposure and close report. limit is only the threshold
     * that the loader's own price is checked against when it loads.
     */
    public SspBidAd(String s, int resource, String s2, int limit, final AdSlot adSlot, final SplashAdFactory factory) {
        this.price = resource;
        this.adsId = s2;
        this.adLoader = factory.create(true, new SplashAdapter.Listener() {
            @Override
            public final void onLoaded() {
                AdLog.debug("MySspBidAd-onLoadSuccess-78-adsId = " + adsId);
                // Locks the instance so the status check and its update happen together.
                synchronized (SspBidAd.this) {
                    // Already failed, so a late load is dropped without reporting anything.
                    if (reqStatus == 3) {
                        return;
                    }
                    AdLog.debug("MySspBidAd-onLoadSuccess-78-竞价层广告价格 sspAdLoadAdapter.getECPM() = " + adLoader.getPrice());
                    AdLog.debug("MySspBidAd-onLoadSuccess-78-竞价层广告预设价格 price = " + limit);
                    // The test is strictly greater, so a loader price equal to the limit fails.
                    // For example, limit 100 with price 100 goes to fail.
                    if (adLoader.getPrice() > limit) {
                        reqStatus = 2;
                        ((SspBidSuccessCallback) handler).onBidSuccess();
                    } else {
                        AdLog.debug("MySspBidAd-onLoadSuccess-78- 竞价层广告单价少于预设价格" + limit);
                        // reqStatus is still 0 here, so fail goes ahead and sets it to 3.
                        fail("失败");
                    }
                }
            }

            @Override
            public final void onError(String s) {
                AdLog.debug("MySspBidAd-onLoadFail-78-adsId = " + adsId + " reason = " + s);
                SspBidAd SspBidAd = SspBidAd.this;
                SspBidAd.fail(s);
            }

            @Override
            public final void onExposure() {
                adSlot.reportExposure(price, adsId);
            }

            @Override
            public final void onClick() {
                AdLog.debug("MySspBidAd-onClick-78-adsId = " + adsId);
                AdEventHandler adEventHandler = SspBidAd.this.handler;
                BaseSplashAd BBaseSplashAd =  ((SspBidSuccessCallback) adEventHandler).sspAd;
                BBaseSplashAd.onAdClick(BBaseSplashAd.resource, BBaseSplashAd.placementId);
            }

            @Override
            public final void onClose() {
                int i = price;
                String str = adsId;
                AdLog.debug("MySspBidAd-onClose-78-adsId = " + str);
                adSlot.reportClose(i, str);
            }
        });
    }


    public final void fail(String failReason) {
        AdLog.debug("MySspBidAd-myFail-90-adsId = " + adsId + " reqStatus = "
                + reqStatus + " resource = " + price);
        // A success or an earlier failure makes later failures do nothing. As a result,
        // decideResult is reached at most once from this object.
        if (this.reqStatus == 2 || this.reqStatus == 3) {
            return;
        }
        this.reqStatus = 3;
        SplashBiddingLoader ad = ((SspBidSuccessCallback) handler).sspAd;
        // bidEnded is set before decideResult, so the loader sees the bidding layer as finished
        // when it decides.
        ad.bidEnded = true;
        if (ad.bidPlatformInfo != null) {
            // Elapsed milliseconds since the inquiry started.
            ad.bidPlatformInfo.setInquiryTime(System.currentTimeMillis() - ad.bidPlatformInfo.getInquiryTimeStart());
        }
        AdLog.info("MySspSplashAdLoader-startBidAd 竞价层请求失败 resource = " + ad.resource);
        ad.decideResult();
        // The reason is recorded only after decideResult has run.
        if (ad.bidPlatformInfo != null) ad.bidPlatformInfo.setFailReason(failReason);
    }
}
