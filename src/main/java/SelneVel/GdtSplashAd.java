/*
 * Wraps a GDT full-screen splash ad as one bidder in the splash auction. load() fills the shared
 * platform info and starts a fetch whose callbacks, in GdtSplashListener, set adLoaded. getEcpm,
 * show and markLowPrice act on the SDK ad only once that flag is true. A winner gets a win
 * notification with its price before display, and a loser gets a loss notification.
 */
package SelneVel;

import android.app.Activity;
import android.view.ViewGroup;

import com.zentetix.bidding.bean.PlatformInfos;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.status.SDKStatus;

import app.ad.callback.AdResultCallbacks;
import app.ad.splash.SplashBiddingUtil;

public final class GdtSplashAd extends BaseSplashAd {

    public final String adCode;

    /**
     * Recorded as the preset price in the platform info during load.
     */
    public final int priority;
    public SplashAD splashAd;
    /**
     * Set to true only by the listener's load callback, and reset to false at the start of each
     * load.
     */
    public boolean adLoaded;

    public GdtSplashAd(String adCode, int resource, int timeout, String placementId, int priority) {
        super(resource, placementId, timeout);
        this.adCode = adCode;
        this.priority = priority;
    }

    @Override
    public void show(int ecpm, ViewGroup container) {
        super.show(ecpm, container);
        // The win notice carries the same ECPM the manager passed in, and it is sent before the ad
        // is shown in the container.
        if (splashAd != null && adLoaded) {
            splashAd.sendWinNotification(ecpm);
            splashAd.showFullScreenAd(container);
        }
    }

    @Override
    public boolean isReady() {
        return adLoaded;
    }

    @Override
    public void markLowPrice() {
        setFailedStatus("价低");
        if (splashAd != null && adLoaded) {
            splashAd.sendLossNotification(0, 1, "");
        }
    }

    @Override
    public void release() {

    }

    @Override
    public int getEcpm() {
        // Until the load completes this reports 0, which still beats the starting value of -1 in
        // the manager's getBestAd.
        if (splashAd != null && adLoaded) {
            return splashAd.getECPM();
        }
        return 0;
    }

    @Override
    public PlatformInfos getPlatformInfos() {
        return platformInfos;
    }

    public void load(Activity activity) {
        AdResultCallbacks.AdSlotConfig eventListener = SplashBiddingUtil.adEventListener;
        start();
        adLoaded = false;
        listener = eventListener;
        startTime = System.currentTimeMillis();
        PlatformInfos infos = platformInfos;
        infos.setInquiryTimeStart(startTime);
        infos.setPlatformName("广点通");
        infos.setPlatformType(1);
        infos.setDataSource("GDT_Switch");
        infos.setAdType(1);
        infos.setAdsId(placementId);
        infos.setOfferPriceSequence(1);
        infos.setSdkVer(SDKStatus.getIntegrationSDKVersion());
        infos.setPresetPrice(priority);
        splashAd = new SplashAD(activity, placementId, new GdtSplashListener(this));
        // This only fetches the ad; display waits for show(), so nothing appears on screen during
        // the auction.
        splashAd.fetchFullScreenAdOnly();
    }
}
