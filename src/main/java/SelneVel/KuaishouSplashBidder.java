/*
 * Wraps a Kuaishou splash-screen ad as a bidding entry. loadSplashAd records request metadata in
 * PlatformInfos and asks the Kuaishou SDK for an ad, giving a KuaishouSplashListener this instance
 * to receive the result. getEcpm reports the loaded price, and show places the ad into a container
 * with the winning bid.
 */
package SelneVel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zentetix.bidding.bean.PlatformInfos;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ad.callback.AdResultCallbacks;
import app.ad.splash.SplashBiddingUtil;

/**
 * 快手 开屏广告
 */
public final class KuaishouSplashBidder extends BaseSplashAd {

    public final int presetPrice;
    public KsSplashScreenAd splashAd;
    public Activity activity;

    public KuaishouSplashBidder(int id, String adsId, int resourcePrior, int presetPrice) {
        super(id, adsId, resourcePrior);
        this.presetPrice = presetPrice;
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }

    @Override
    public int getEcpm() {
        if (splashAd != null) {
            try {
                // Any SDK exception is swallowed and reported as 0, the same value as when no ad
                // is loaded.
                return splashAd.getECPM();
            }catch (Exception ignore) {
            }
        }
        return 0;
    }

    public void loadSplashAd(final Activity activity) {
        // The listener is read from a static field at load time, so whatever SplashBiddingUtil
        // holds then is bound to this request.
        final AdResultCallbacks.AdSlotConfig adEventListener = SplashBiddingUtil.adEventListener;
        start();
        this.listener = adEventListener;
        this.activity = activity;
        startTime = System.currentTimeMillis();
        PlatformInfos platformInfos = getPlatformInfos();
        platformInfos.setInquiryTimeStart(startTime);
        platformInfos.setPlatformName("\u5feb\u624b");
        platformInfos.setPlatformType(1);
        platformInfos.setDataSource("KuaiShou_Switch");
        platformInfos.setAdType(1);
        platformInfos.setAdsId(placementId);
        platformInfos.setOfferPriceSequence(1);
        platformInfos.setSdkVer(KsAdSDK.getSDKVersion());
        platformInfos.setPresetPrice(presetPrice);

        try {
            Logger.AdLog.info("AggAd", "KsSplash-requestSplashScreenAd----adsid = " + placementId);
            // A non-numeric placement id makes Long.parseLong throw, and the catch below turns
            // that into a load failure.
            KsScene scene = new KsScene.Builder(Long.parseLong(placementId))
                    .build();

            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KuaishouSplashListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed(resource, 0, placementId, "");
            setFailedStatus("\u56de\u5305\u4e0d\u5408\u6cd5");
        }
    }

    @Override
    public PlatformInfos getPlatformInfos() {
        return platformInfos;
    }

    @Override
    public void markLowPrice() {
        setFailedStatus("\u4ef7\u4f4e");
    }

    @Override
    public void release() {

    }

    public View adView;

    @Override
    public void show(int ecpm, ViewGroup container) {
        super.show(ecpm, container);
        if (splashAd != null && activity != null && !activity.isFinishing()) {
            // The bid price reaches the SDK only when an ad exists and the activity is still
            // running; otherwise nothing beyond super.show happens.
            splashAd.setBidEcpm(ecpm);
            // Existing children are cleared so the ad view, sized to match the parent, fills the
            // container alone.
            container.removeAllViews();
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(adView);
        }
    }
}
