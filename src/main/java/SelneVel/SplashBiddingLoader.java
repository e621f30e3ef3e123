/*
 * Runs one splash ad load as a race between a single SSP bidding request and a waterfall of
 * fixed-price ad code IDs, then keeps the higher-paying ad. The constructor splits the configured
 * waterfall code IDs into batches, and startBidding starts the bidding request and hands off to
 * startWaterfall for the first batch. Each side marks its own end flag (a bidding success
 * callback, the waterfall BidCallback, or a missing-config path), and every path calls
 * decideResult, which acts only once both flags are set. The chosen ad, price and source are
 * stored for isReady, getEcpm and show, and both PlatformInfos records collect reporting data.
 */
package SelneVel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zentetix.bidding.BiddingAdApplication;
import com.zentetix.bidding.bean.AdConfigBaseInfo;
import com.zentetix.bidding.bean.PlatformInfos;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import app.ad.splash.SplashBiddingUtil;
import app.ad.splash2.SplashAdFactory;
import app.ad.splash2.SplashAdapter;
import logger.AdLog;
import ad.waterfall.SspBidAd;
import ad.waterfall.WaterfallAdListener;
import ad.waterfall.WaterfallAdLoader;

public final class SplashBiddingLoader extends BaseSplashAd implements adresult.AdSlot {
    public final String posId;

    public final int adType;
    public final SplashAdFactory loaderFactory;

    /**
     * Raw queue whose elements are Lists of AssociatedCodeBitId, one per batch; startWaterfall
     * casts each polled element back to that list type.
     */
    public final LinkedBlockingQueue batchQueue = new LinkedBlockingQueue<>();

    public final AdConfigBaseInfo.DetailBean.CommonSwitchBean switchConfig;
    /**
     * Set by the missing-config branch of startBidding; decideResult does nothing until this and
     * waterfallEnded are both true.
     */
    public boolean bidEnded;
    public boolean waterfallEnded;
    public SplashAdapter resultAd;

    /**
     * Only setResult with a non-null ad sets this to true; setResult(null, ...) leaves it
     * unchanged, so startBidding clears it at the start of each run.
     */
    public boolean resultReady;

    public boolean resultFromBidding;
    public int resultPrice;
    public PlatformInfos bidPlatformInfo;

    public PlatformInfos waterfallPlatformInfo;

    public WaterfallAdLoader winnerWaterfallLoader;

    /**
     * switchBean must not be null, since the constructor reads its waterfall config at once.
     */
    public SplashBiddingLoader(int resource, String adUnitId, int timeout, String posId, int adType, SplashAdFactory factory, AdConfigBaseInfo.DetailBean.CommonSwitchBean switchBean) {
        super(resource, adUnitId, timeout);
        new ArrayList<>();
        this.switchConfig = switchBean;
        this.posId = posId;
        this.adType = adType;
        this.loaderFactory = factory;
        // Groups the code IDs in order into batches of at most getTotalRequests entries. For
        // example, IDs A, B, C with total 2 give batches [A, B] and [C]. With a total of 0 or less
        // the size check is always true, so each ID gets its own batch.
        if ((switchBean.getWaterfallsFlowConfig() != null) && (switchBean.getWaterfallsFlowConfig().getAssociatedCodeBitIds() != null)) {
            List<AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId> batch = null;
            for (AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId id : switchBean.getWaterfallsFlowConfig().getAssociatedCodeBitIds()) {
                if (batch == null || batch.size() >= switchBean.getWaterfallsFlowConfig().getTotalRequests()) {
                    batch = new ArrayList<>();
                    this.batchQueue.add(batch);
                }
                batch.add(id);
            }
        }
    }


    /**
     * 超时处理
     */
    @Override
    public void release() {
        // Stops both sides: the pending bid is failed with the reason "timeout", the waterfall
        // loader is told to resolve its bids, and each PlatformInfos gets its elapsed inquiry time
        // measured from its start time.
        AdLog.logTagged("AggAd", "MySspSplashAdLoader-timeFail" + "  resource = " + this.resource);
        if (this.bidAd != null) {
            this.bidAd.fail("超时");
        }
        if (this.waterfallLoader != null) {
            this.waterfallLoader.resolveBids(true);
        }
        if (this.bidPlatformInfo != null) {
            this.bidPlatformInfo.setInquiryTime(System.currentTimeMillis() - this.bidPlatformInfo.getInquiryTimeStart());
        }
        if (this.waterfallPlatformInfo != null) {
            this.waterfallPlatformInfo.setInquiryTime(System.currentTimeMillis() - this.waterfallPlatformInfo.getInquiryTimeStart());
        }
    }

    /**
     * Stores the winning adapter, its price and whether it came from bidding; these feed show,
     * getEcpm and isReady.
     */
    private void setResult(SplashAdapter ad, int price, boolean fromBidding) {
        this.resultAd = ad;
        this.resultFromBidding = fromBidding;
        this.resultPrice = price;
        if (ad != null) {
            this.resultReady = true;
        }
    }

    @Override
    public void markLowPrice() {
        // Each reason is written only if that record has no fail reason yet, so an earlier reason
        // is kept.
        setBidFailReason("价低");
        setWaterfallFailReason("价低");
    }

    public SspBidAd bidAd;

    /**
     * SSP 竞价
     */
    public final void startBidding(Activity activity) {
        // Clears any earlier result before this run, because setResult never sets the flag back to
        // false.
        resultReady = false;
        // Sets the listener, start time and base start state before any request goes out, so
        // callbacks and inquiry timings see them.
        this.listener = SplashBiddingUtil.adEventListener;
        this.startTime = System.currentTimeMillis();
        this.start();
        AdConfigBaseInfo.DetailBean.CommonSwitchBean commonSwitchBean = this.switchConfig;
        AdConfigBaseInfo.DetailBean.CommonBiddingConfigBean biddingConfig = commonSwitchBean.getBiddingConfig();
        final int resource = this.resource;
        if (biddingConfig != null) {
            String bidAdsId = null;
            // Bidding config type 1 takes the ad ID from the bidding config and type 2 takes the
            // bidding-related code ID from the waterfall config; any other type leaves bidAdsId
            // null.
            if (commonSwitchBean.getBiddingConfigType() == 1) {
                bidAdsId = commonSwitchBean.getBiddingConfig().getAdsId();
            } else if (commonSwitchBean.getBiddingConfigType() == 2) {
                bidAdsId = commonSwitchBean.getWaterfallsFlowConfig().getBiddingRelatedCodeBitId();
            }

            AdLog.log("MySspSplashAdLoader-startBidAd 开始竞价层 " + "bidAdsId = " + bidAdsId + " resource = " + resource);
            this.bidPlatformInfo = new PlatformInfos();
            this.bidPlatformInfo.setInquiryTimeStart(this.startTime);
            this.bidPlatformInfo.setPlatformType(1);
            // Resource 18 or 30 picks the platform name, data source and SDK version; any other
            // resource leaves them unset.
            if (resource == 18) {
                this.bidPlatformInfo.setPlatformName("广点通SSP");
                this.bidPlatformInfo.setDataSource("GDT_SSP_Switch");
                this.bidPlatformInfo.setSdkVer(SDKStatus.getIntegrationSDKVersion());
            } else if (resource == 30) {
                this.bidPlatformInfo.setPlatformName("快手SSP");
                this.bidPlatformInfo.setDataSource("KuaiShouSSP_Switch");
                this.bidPlatformInfo.setSdkVer(KsAdSDK.getSDKVersion());
            }
            this.bidPlatformInfo.setAdType(this.adType);
            this.bidPlatformInfo.setAdsId(this.placementId);
            this.bidPlatformInfo.setOfferPriceSequence(1);
            this.bidPlatformInfo.setPresetPrice(commonSwitchBean.getBiddingConfig().getPrice());
            this.bidPlatformInfo.setAdvertId(bidAdsId);

            if (this.switchConfig.getBiddingConfig() != null) {
                // reqStatus 1 marks the bid as requested. decideResult treats only reqStatus 2 as
                // a successful bid, and SspBidSuccessCallback is the handler the bid reports to.
                SspBidAd ad = new SspBidAd(this.posId, this.resource, bidAdsId, this.switchConfig.getBiddingConfig().getPrice(), this, loaderFactory);
                this.bidAd = ad;
                SspBidSuccessCallback callback = new SspBidSuccessCallback(this);
                ad.reqStatus = 1;
                ad.handler = callback;
                AdLog.logLoad("MySspBidAd-to load ad-" + 78 + "-adsId = " + bidAdsId);
                ad.adLoader.loadAd(activity, bidAdsId, this.posId);
            } else {
                AdLog.log("MySspSplashAdLoader-startBidAd 竞价层无配置 " + " resource = " + resource);
            }
        } else {
            AdLog.log("MySspSplashAdLoader-startBidAd 竞价层无配置" + " resource = " + resource);
            // With no bidding config the bidding side counts as finished at once. decideResult
            // acts here only if the waterfall side has already ended; otherwise the waterfall path
            // calls it again later.
            this.bidEnded = true;
            this.decideResult();
        }
        int size = this.batchQueue.size();
        final int resource1 = this.resource;
        // An empty batch queue means no waterfall config, so that side ends at once and the result
        // is decided from bidding alone.
        if (size == 0) {
            AdLog.log("MySspSplashAdLoader-startBidAd 瀑布流无配置" + " resource = " + resource1);
            this.waterfallEnded = true;
            this.decideResult();
        } else {
            this.startWaterfall(activity);
        }
    }

    public WaterfallAdLoader waterfallLoader;

    /**
     * 开始瀑布流竞价
     */
    public final void startWaterfall(final Activity activity) {
        // Each call uses only the head batch; later batches stay in the queue for any further
        // call.
        int size = this.batchQueue.size();
        int i = this.resource;
        AdLog.log("MySspSplashAdLoader-startWaterfall 开始瀑布流 " + "剩余批次" + size + " resource = " + i);
        this.waterfallPlatformInfo = new PlatformInfos();
        this.waterfallPlatformInfo.setInquiryTimeStart(this.startTime);
        this.waterfallPlatformInfo.setPlatformType(2);
        if (i == 18) {
            this.waterfallPlatformInfo.setPlatformName("广点通SSP");
            this.waterfallPlatformInfo.setDataSource("GDT_SSP_Switch");
            this.waterfallPlatformInfo.setSdkVer(SDKStatus.getIntegrationSDKVersion());
        } else if (i == 30) {
            this.waterfallPlatformInfo.setPlatformName("快手SSP");
            this.waterfallPlatformInfo.setDataSource("KuaiShouSSP_Switch");
            this.waterfallPlatformInfo.setSdkVer(KsAdSDK.getSDKVersion());
        }
        this.waterfallPlatformInfo.setAdType(this.adType);
        this.waterfallPlatformInfo.setAdsId(this.placementId);
        this.waterfallPlatformInfo.setOfferPriceSequence(1);
        // The waterfall record reuses the bidding config price as its preset price, and only when
        // a bidding config exists.
        if (this.switchConfig.getBiddingConfig() != null) {
            this.waterfallPlatformInfo.setPresetPrice(this.switchConfig.getBiddingConfig().getPrice());
        }
        // Requests go out only if a batch remains and the activity is alive. Otherwise control
        // falls through to mark the waterfall as ended with its elapsed time.
        if (this.batchQueue.size() > 0 && activity != null && !activity.isFinishing()) {
            List<AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId> codeBitIds = (List<AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId>) this.batchQueue.poll();
            boolean debug = BiddingAdApplication.isDebug;
            int ss = this.resource;
            if (debug) {
                AdLog.log("------------------------------------开始瀑布流-----------------------------" + "resource = " + ss);
                for (AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId associatedCodeBitId : codeBitIds) {
                    AdLog.log("MySspSplashAdLoader-startWaterfall associatedCodeBitId = " + associatedCodeBitId);
                }
                AdLog.log("------------------------------------开始瀑布流-----------------------------" + "resource = " + ss);
            }
            // A new loader per batch, so waterfallLoader always points at the batch most recently
            // started.
            this.waterfallLoader = new WaterfallAdLoader(this.posId, this.resource, this, loaderFactory);

            WaterfallAdLoader.BidCallback bidCallback = new WaterfallAdLoader.BidCallback() {
                @Override
                public void onSuccess(AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId winAdsId) {
                    // Runs when the batch reports a winning code ID. It records that loader as the
                    // winner, stores the winning ID and elapsed time, marks the waterfall side
                    // ended, and lets decideResult compare it with the bid.
                    SplashBiddingLoader.this.winnerWaterfallLoader = SplashBiddingLoader.this.waterfallLoader;
                    SplashBiddingLoader.this.waterfallPlatformInfo.setAdvertId(winAdsId.getCodeBitId());
                    SplashBiddingLoader.this.waterfallEnded = true;
                    if (SplashBiddingLoader.this.waterfallPlatformInfo != null) {
                        SplashBiddingLoader.this.waterfallPlatformInfo.setInquiryTime(System.currentTimeMillis() - SplashBiddingLoader.this.waterfallPlatformInfo.getInquiryTimeStart());
                    }
                    AdLog.log("MySspSplashAdLoader-startWaterfall 瀑布流请求成功" + "  resource = " + SplashBiddingLoader.this.resource);
                    SplashBiddingLoader.this.decideResult();
                }
            };
            // The bid list and callback are set before any load starts, so a fast response already
            // finds them.
            this.waterfallLoader.bids = codeBitIds;
            this.waterfallLoader.callback = bidCallback;
            // Every code ID in the batch is requested at the same time. Each adapter is created
            // through the loader's reporter with its own listener and stored in requestMap under
            // its code ID before loadAd is called.
            for (AdConfigBaseInfo.DetailBean.WaterfallsFlowConfig.AssociatedCodeBitId associatedCodeBitId2 : codeBitIds) {
                String adsId = associatedCodeBitId2.getCodeBitId();
                AdLog.logLoad("MySspWaterfallAd-to load 瀑布流请求广告 " + "ad-" + 78 + "-adsId = " + adsId + " price = " + associatedCodeBitId2.getPrice() + " resource = " + this.waterfallLoader.resourceId);
                WaterfallAdListener listener = new WaterfallAdListener(this.waterfallLoader, adsId, associatedCodeBitId2);
                SplashAdapter create = this.waterfallLoader.reporter.create(false, listener);
                this.waterfallLoader.requestMap.put(associatedCodeBitId2.getCodeBitId(), create);
                create.loadAd(activity, adsId, this.waterfallLoader.adUnitId);
            }
            return;
        }
        if (this.waterfallPlatformInfo != null) {
            this.waterfallPlatformInfo.setInquiryTime(System.currentTimeMillis() - this.waterfallPlatformInfo.getInquiryTimeStart());
        }
        AdLog.log("MySspSplashAdLoader-startWaterfall 瀑布流请求失败" + "  resource = " + this.resource);
        this.waterfallEnded = true;
        this.decideResult();
    }


    /**
     * 展示
     */
    @Override
    public void show(int baseType, ViewGroup viewGroup) {
        // resultAd is set only by decideResult, so show is meant for after isReady returns true.
        super.show(baseType, viewGroup);
        this.resultAd.show2(baseType,viewGroup);
    }


    public final void setWaterfallFailReason(String str) {
        // First non-empty reason wins. Passing "" while the reason is empty keeps it empty, so a
        // later call can still set one.
        if (this.waterfallPlatformInfo != null && TextUtils.isEmpty(this.waterfallPlatformInfo.getFailReason())) {
            this.waterfallPlatformInfo.setFailReason(str);
        }
    }


    /**
     * Code 1 means bidding won, 2 means the waterfall won and 3 means both lost. The winner's fail
     * reason is set to "", and any loser gets "low price" unless it already has a reason. Any
     * other code changes nothing.
     */
    public final void handleBidResult(int bidResult){
        switch (bidResult) {
            case 1:
                if (this.bidPlatformInfo != null) {
                    this.bidPlatformInfo.setBiddingResult("获胜");
                }
                if (this.waterfallPlatformInfo != null) {
                    this.waterfallPlatformInfo.setBiddingResult("失败");
                }
                setBidFailReason("");
                setWaterfallFailReason("价低");
                break;
            case 2:
                if (this.bidPlatformInfo != null) {
                    this.bidPlatformInfo.setBiddingResult("失败");
                }
                if (this.waterfallPlatformInfo != null) {
                    this.waterfallPlatformInfo.setBiddingResult("获胜");
                }
                setBidFailReason("价低");
                setWaterfallFailReason("");
                break;
            case 3:
                if (this.bidPlatformInfo != null) {
                    this.bidPlatformInfo.setBiddingResult("失败");
                }
                if (this.waterfallPlatformInfo != null) {
                    this.waterfallPlatformInfo.setBiddingResult("失败");
                }
                setBidFailReason("价低");
                setWaterfallFailReason("价低");
                break;
        }
    }

    /**
     * 竞价结果
     */
    public final void decideResult() {
        int resource = this.resource;
        AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult isWaterfallAdEnd=" + this.waterfallEnded + ",isBidAdEnd=" + this.bidEnded + " resource = " + resource);
        // Both sides must have finished, so the decision is made only once the later side reports.
        if (this.waterfallEnded && this.bidEnded) {
            AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult winMySspWaterfallAd=" + this.winnerWaterfallLoader + " resource = " + resource);
            WaterfallAdLoader winnerWaterfallLoader = this.winnerWaterfallLoader;
            String str = this.placementId;
            // Neither a waterfall winner nor a bid object exists, so the load fails at once
            // without touching the result.
            if (winnerWaterfallLoader == null && this.bidAd == null) {
                onLoadFailed(resource, 0, str, "--");
            } else {
                // With no waterfall winner, the bid counts only if its loader exists and reqStatus
                // is 2. Otherwise both sides failed.
                if (winnerWaterfallLoader == null) {
                    SspBidAd ad = this.bidAd;
                    if (ad.adLoader != null && (ad.reqStatus == 2)) {
                        AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 竞价层胜出 ecpm " + ad.adLoader.getPrice() + " resource = " + resource);
                        SplashAdapter baseSplashAd = this.bidAd.adLoader;
                        setResult(baseSplashAd, baseSplashAd.getPrice(), true);
                        onLoaded(this.resource, str);
                    } else {
                        AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 瀑布流和竞价层都失败" + "  resource = " + resource);
                        setResult(null, 0, false);
                        onLoadFailed(this.resource, 0, str, "--");
                    }
                } else {
                    // A waterfall winner without a fallbackAd is treated like a failed waterfall
                    // and goes through to the both-failed branch.
                    SplashAdapter baseSplashAd2 = winnerWaterfallLoader.fallbackAd;
                    if (baseSplashAd2 != null) {
                        SspBidAd ad2 = this.bidAd;
                        if (ad2 != null && ad2.adLoader != null && (ad2.reqStatus == 2)) {
                            int ecpm = winnerWaterfallLoader.getPrice();
                            int price = this.bidAd.adLoader.getPrice();
                            AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 瀑布流和竞价层都成功 waterfallECPM = " + ecpm + " , bidAdECPM = " + price + " resource = " + resource);
                            // Ties go to the waterfall. For example, waterfall 500 and bid 500
                            // keeps the waterfall ad at 500, while waterfall 400 and bid 500 picks
                            // the bid ad at 500.
                            if (ecpm >= price) {
                                AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 瀑布流胜出" + "  resource = " + resource);
                                setResult(this.winnerWaterfallLoader.fallbackAd, ecpm, false);
                                onLoaded(this.resource, str);
                                return;
                            } else {
                                AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 竞价层胜出" + "  resource = " + resource);
                                setResult(this.bidAd.adLoader, price, true);
                                onLoaded(this.resource, str);
                                return;
                            }
                        }
                    }
                    // Reached when the bid is missing or unsuccessful while the waterfall has an
                    // ad, which then wins at its own price.
                    if (winnerWaterfallLoader != null && baseSplashAd2 != null) {
                        AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 瀑布流成功，竞价层失败" + "  resource = " + resource + " ecpm = " + winnerWaterfallLoader.getPrice());
                        setResult(this.winnerWaterfallLoader.fallbackAd, this.winnerWaterfallLoader.getPrice(), false);
                        onLoaded(this.resource, str);
                    } else {
                        AdLog.logTagged("AggAd", "MySspSplashAdLoader-biddingResult 瀑布流和竞价层都失败" + " resource = " + resource);
                        setResult(null, 0, false);
                        onLoadFailed(this.resource, 0, str, "--");
                    }
                }
            }
        }
    }


    public final void setBidFailReason(String str) {
        // Same first-reason-wins rule as setWaterfallFailReason, applied to the bidding record.
        if (this.bidPlatformInfo != null && TextUtils.isEmpty(this.bidPlatformInfo.getFailReason())) {
            this.bidPlatformInfo.setFailReason(str);
        }
    }

    @Override
    public boolean isReady() {
        return this.resultReady;
    }

    @Override
    public PlatformInfos getPlatformInfos() {
        // Returns the inherited platformInfos field, not bidPlatformInfo or waterfallPlatformInfo.
        return (this.platformInfos);
    }

    @Override
    public int getEcpm() {
        // The price saved by setResult: the winning side's ecpm, or 0 after a failed decision.
        return this.resultPrice;
    }
}
