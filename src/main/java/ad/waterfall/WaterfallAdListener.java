/*
 * Receives the callbacks of one waterfall code bit's splash request and passes them to the owning
 * WaterfallAdLoader. A load may add the code bit to the owner's valid bids and make it the best
 * bid, with its adapter as fallback. Both load and error then call resolveBids(false) so the owner
 * can reassess. Exposure and close are reported to the owner's source config under the owner's
 * resource id. Clicks go to the base splash ad held by the owner's event handler, which must be a
 * BidLoaderHolder.
 */
package ad.waterfall;

import app.ad.splash2.SplashAdapter;
import logging.AdLog;
import SelneVel.BaseSplashAd;
import SelneVel.BidLoaderHolder;

import com.zentetix.bidding.bean.AdConfigBaseInfo;

public final class WaterfallAdListener implements SplashAdapter.Listener {
    public final String adsId;

    public final AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId codeBit;

    public final WaterfallAdLoader owner;

    public WaterfallAdListener(WaterfallAdLoader waterfallAdLoader, String str, AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId associatedCodeBit) {
        this.owner = waterfallAdLoader;
        this.adsId = str;
        this.codeBit = associatedCodeBit;
    }

    @Override
    public final void onLoaded() {
        AdLog.debug("MySspWaterfallAd-onLoadSuccess-78-adsId = " + this.adsId + " price = " + this.codeBit.getPrice() + " resource = " + this.owner.resourceId);
        // Only code bits still in requestMap join validBids; bestBid and fallbackAd move only to
        // such a code bit when its price beats the current best.
        SplashAdapter splashAdapter = this.owner.requestMap.get(this.codeBit.getCodeBitId());
        if (splashAdapter != null) {
            this.owner.validBids.add(this.codeBit);
            // The test is strictly greater, so on equal prices the code bit that loaded first
            // stays best. For example, with a best of 80, a new 80 leaves it unchanged and a new
            // 90 replaces it.
            if (this.owner.bestBid == null || this.codeBit.getPrice() > this.owner.bestBid.getPrice()) {
                this.owner.bestBid = this.codeBit;
                this.owner.fallbackAd = splashAdapter;
            }
        }
        // Runs even when the code bit was not found in requestMap, so resolution follows every
        // load.
        this.owner.resolveBids(false);
    }

    @Override
    public final void onError(String str) {
        AdLog.warn("AggAd", "MySspWaterfallAd-onLoadFail-78-adsId = " + this.adsId + " price = " + this.codeBit.getPrice() + " resource = " + this.owner.resourceId);
        // An error leaves validBids, bestBid and fallbackAd unchanged and only triggers
        // resolution.
        this.owner.resolveBids(false);
    }

    @Override
    public final void onExposure() {
        this.owner.sourceConfig.reportExposure(this.owner.resourceId, this.adsId);
    }

    @Override
    public final void onClick() {
        AdLog.debug("MySspWaterfallAd-onClick-78-adsId = " + this.adsId + " price = " + this.codeBit.getPrice() + " resource = " + this.owner.resourceId);
        BaseSplashAd BBaseSplashAd = ((BidLoaderHolder) this.owner.adEventHandler).baseSplashAd;
        BBaseSplashAd.onAdClick(BBaseSplashAd.resource, BBaseSplashAd.placementId);
    }

    @Override
    public final void onClose() {
        AdLog.debug("MySspWaterfallAd-onClose-78-adsId = " + this.adsId + " price = " + this.codeBit.getPrice() + " resource = " + this.owner.resourceId);
        // Reports the owner's resource id, not this code bit's price.
        this.owner.sourceConfig.reportClose(this.owner.resourceId, this.adsId);
    }
}
