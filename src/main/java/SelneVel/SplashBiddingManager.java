/*
 * Runs the splash auction. startBidding checks the config and asks requestAd to start one loader
 * per enabled ad source, recording each in activeAds. Once loads finish, showBestAd picks the
 * highest-ECPM ad from biddingAds, shows it, and sends a loss to every other ready ad in
 * activeAds. collectPlatformInfos gathers each source's reporting info, tells layered loaders
 * their result and empties activeAds, so it is meant to run once per round.
 */
package SelneVel;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zentetix.bidding.BiddingAdApplication;
import com.zentetix.bidding.bean.AdConfigBaseInfo;
import com.zentetix.bidding.bean.PlatformInfos;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ads.AdSdkInitializer;
import app.ad.callback.AdResultCallbacks;
import app.ad.splash.SplashBiddingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SplashBiddingManager {
    /**
     * Holds every ad started by requestAd; notifyLossExcept and collectPlatformInfos read it, and
     * collectPlatformInfos empties it.
     */
    public final CopyOnWriteArrayList<BaseSplashAd> activeAds = new CopyOnWriteArrayList<>();
    /**
     * Holds the candidates for display; showBestAd does nothing while this list is empty, and
     * requestAd does not add to it.
     */
    public final CopyOnWriteArrayList<BaseSplashAd> biddingAds = new CopyOnWriteArrayList<>();
    /**
     * Holds only the most recent GroMore ad, which is replaced on each resource-21 request.
     */
    public GromoreSplashAd gromoreAd;
    public int biddingPrice = 0;

    /**
     * 启动开屏广告竞价流程
     *
     * @param activity 当前 Activity
     * @param manager  负责广告生命周期管理
     * @param request  广告配置请求
     */
    public static void startBidding(Activity activity, SplashBiddingManager manager, AdConfigBaseInfo request) {
        AdResultCallbacks.AdSlotConfig adEventListener = SplashBiddingUtil.adEventListener;
        // A missing detail, a zero resource, a missing bidding config or an empty switch list
        // fails the whole request at once; it is reported to the event listener with fixed
        // arguments and no ad is started.
        if (request == null || request.getDetail() == null
                || request.getDetail().getResource() == 0
                || request.getDetail().getBiddingConfig() == null
                || request.getDetail().getCommonSwitch() == null
                || request.getDetail().getCommonSwitch().size() == 0) {

            Logger.AdLog.debug("BiddingSplashUtil SplashView adObj == null");
            adEventListener.onLoadFailed(2, 0, "", "");
            return;
        }
        int biddingDuration = 0;
        int bidTimeoutDuration = 0;
        int bidPrice = 0;
        // If the price cannot be read, bidPrice stays at 0 and the round continues with a zero
        // price.
        try {
            Logger.AdLog.debug("BiddingSplashUtil-startRequestBidding-广告开关配置:"
                    + request.toString());
            bidPrice = request.getDetail().getBiddingConfig().getPrice();
        } catch (Exception e) {
        }
        manager.biddingPrice = bidPrice;
        if (request.getDetail().getBiddingConfig() != null) {
            // The first-bidding duration and the total bidding duration become requestAd's
            // logoWidthDp and logoHeightDp arguments.
            biddingDuration = request.getDetail().getBiddingConfig().getFirstBiddingDuration();
            bidTimeoutDuration = request.getDetail().getBiddingConfig().getTotalBiddingDuration();
        }
        for (AdConfigBaseInfo.DetailBean.CommonSwitchBean commonSwitchBean : request.getDetail().getCommonSwitch()) {
            // A lone switch is always requested, whatever its resource; for example, a single
            // resource-21 switch still starts a GroMore ad.
            boolean singleSplashInstance = request.getDetail().getCommonSwitch().size() == 1;
            if (singleSplashInstance) {
                int i = bidPrice;
                manager.requestAd(
                        activity,
                        commonSwitchBean,
                        biddingDuration,
                        bidTimeoutDuration,
                        i,
                        request.getDetail().getAdsCode(),
                        request.getDetail().getAdType()
                );
            } else {
                // with several switches, the GroMore SSP source (21) is skipped
                if (commonSwitchBean.getResource() != 21) {
                    int i = bidPrice;
                    manager.requestAd(
                            activity,
                            commonSwitchBean,
                            biddingDuration,
                            bidTimeoutDuration,
                            i,
                            request.getDetail().getAdsCode(),
                            request.getDetail().getAdType()
                    );
                }
            }
        }
    }

    /**
     * Starts one ad source by its resource number after initialising that source's SDK with the
     * switch's app id. Unknown resources are ignored and add nothing to activeAds.
     */
    public void requestAd(Activity activity, AdConfigBaseInfo.DetailBean.CommonSwitchBean config, int logoWidthDp, int logoHeightDp, int customParam, String placeholderId, int defaultWidthDp) {
        int resource = config.getResource();
        String adsId = config.getAdsId();
        String appId = config.getAppId();

        Logger.AdLog.debug("BiddingSplashUtil-requestAd-resource："
                + resource + ",adsId：" + adsId + ",adCode=" + placeholderId);
        switch (resource) {
            // GDT splash; 18 loads through the bidding loader instead
            case 2:
            case 15:
            case 18:
                AdSdkInitializer.INSTANCE.initGdt(appId);
                if (resource == 18) {
                    // logoWidthDp is scaled by 1000 before being passed on, so a duration of 3
                    // becomes 3000; GDT 2 and 15 and Kuaishou 20 get the same scaled value.
                    SplashBiddingLoader bidAd = new SplashBiddingLoader(resource, adsId, logoWidthDp * 1000, placeholderId, defaultWidthDp, new FallbackSplashFactory(), config);
                    bidAd.startBidding(activity);
                    activeAds.add(bidAd);
                } else {
                    GdtSplashAd gdtAd = new GdtSplashAd(placeholderId, resource, logoWidthDp * 1000, adsId, customParam);
                    gdtAd.load(activity);
                    activeAds.add(gdtAd);
                }
                break;
            // Kuaishou splash
            case 20:
                AdSdkInitializer.INSTANCE.initKs(appId);
                KuaishouSplashBidder ksAd = new KuaishouSplashBidder(resource, adsId, logoWidthDp * 1000, customParam);
                ksAd.loadSplashAd(activity);
                activeAds.add(ksAd);
                break;
            // Resource 30 uses the same layered loader as 18, but with the bidding factory instead
            // of the fallback one.
            case 30:
                AdSdkInitializer.INSTANCE.initKs(appId);
                SplashBiddingLoader adopter = new SplashBiddingLoader(resource, adsId, logoWidthDp * 1000, placeholderId, defaultWidthDp, new BiddingSplashFactory(), config);
                adopter.startBidding(activity);
                activeAds.add(adopter);
                break;
            // GroMore SSP splash
            case 21:
                AdSdkInitializer.INSTANCE.initMsdk(appId);
                // Unlike the other sources, GroMore takes logoHeightDp, the total bidding
                // duration, as its scaled value.
                gromoreAd = new GromoreSplashAd(resource, adsId, logoHeightDp * 1000, customParam);
                GromoreSplashAd adkAd = gromoreAd;
                adkAd.listener = SplashBiddingUtil.adEventListener;
                adkAd.gmAd = new GMSplashAd(activity, adsId);

                adkAd.startTime = System.currentTimeMillis();
                PlatformInfos infos5 = adkAd.platformInfos;
                infos5.setInquiryTimeStart(adkAd.startTime);
                infos5.setPlatformName("穿山甲SSP");
                infos5.setPlatformType(1);
                infos5.setDataSource("Toutiao_SSP_Switch");
                infos5.setAdType(1);
                infos5.setAdsId(adsId);
                infos5.setOfferPriceSequence(1);
                infos5.setSdkVer(GMMediationAdSdk.getSdkVersion());
                infos5.setPresetPrice(adkAd.priority);

                // The requested image size is the full default display in pixels, and the SDK's
                // own timeout is fixed at 5000.
                WindowManager windowManager = (WindowManager) BiddingAdApplication.application.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder().setImageAdSize(displayMetrics.widthPixels, displayMetrics.heightPixels).setTimeOut(5000).setSplashButtonType(1).setDownloadType(1).build();

                // Load results arrive in ToutiaoSplashLoadCallback, which sets adLoaded.
                adkAd.gmAd.loadAd(adSlotSplash, new ToutiaoSplashLoadCallback(adkAd));
                adkAd.gmAd.setAdSplashListener(new BackClickListener(adkAd));
                activeAds.add(gromoreAd);
                break;
            case 4:
                // Resource 4 only marks the SDK as ready; no ad is created or tracked.
                if (!AdSdkInitializer.INSTANCE.getSdkReady()) {
                    AdSdkInitializer.INSTANCE.setSdkReady(true);
                }
                break;
        }
    }

    public void showBestAd(ViewGroup container) {
        if (biddingAds.size() == 0) {
            return;
        }

        BaseSplashAd best = getBestAd();
        // If the best ad is not ready, it is not shown, and then no loss notices are sent either.
        if (best != null && best.isReady()) {
            best.show(best.getEcpm(), container);
            notifyLossExcept(best);
        }
    }

    public void notifyLossExcept(BaseSplashAd exceptAd) {
        for (BaseSplashAd ad : activeAds) {
            // Ads that never loaded are skipped, so only ready losers get the low-price status and
            // a loss notice.
            if ((ad != null) && ad.isReady() && (exceptAd != ad)) {
                ad.setFailedStatus("价低");
                ad.markLowPrice();
            }
        }
    }

    public BaseSplashAd getBestAd() {
        // Starting at -1 lets an ad with ECPM 0 still be chosen. With ECPMs 0, 300 and 300, the
        // first 300 wins, because a tie needs a strictly higher value to replace it.
        int ecpmMax = -1;
        BaseSplashAd best = null;
        for (BaseSplashAd ad : biddingAds) {
            if (ad.getEcpm() > ecpmMax) {
                ecpmMax = ad.getEcpm();
                best = ad;
            }
        }
        return best;
    }

    public List<PlatformInfos> collectPlatformInfos(int winnerSid) {
        List<PlatformInfos> result = new ArrayList<>();
        for (BaseSplashAd ad : activeAds) {
            // Layered loaders add their bid and waterfall infos when present and are told their
            // outcome: 3 when their resource differs from winnerSid, otherwise 1 if the result
            // came from bidding and 2 if not.
            if (ad instanceof SplashBiddingLoader) {
                SplashBiddingLoader l = (SplashBiddingLoader) ad;
                if (l.bidPlatformInfo != null) {
                    result.add(l.bidPlatformInfo);
                }
                if (l.waterfallPlatformInfo != null) {
                    result.add(l.waterfallPlatformInfo);
                }
                int sid = l.resource;
                if (sid != winnerSid) {
                    l.handleBidResult(3);
                } else if (l.resultFromBidding) {
                    l.handleBidResult(1);
                } else {
                    l.handleBidResult(2);
                }
            } else {
                result.add(ad.getPlatformInfos());
            }
        }
        // After clearing, a second call returns an empty list and later loss notices reach no one.
        activeAds.clear();
        return result;
    }
}
