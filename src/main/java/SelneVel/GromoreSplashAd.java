/*
 * Splash ad source wrapping a GMSplashAd: other code fills gmAd and sets adLoaded, and this class
 * derives readiness, price and display from them.
 */
package SelneVel;

import android.view.ViewGroup;

import com.zentetix.bidding.bean.PlatformInfos;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

public final class GromoreSplashAd extends BaseSplashAd {


    public final int priority;
    public GMSplashAd gmAd;
    public boolean adLoaded;

    public GromoreSplashAd(int resource, String posId, int limitTime, int priority) {
        super(resource, posId, limitTime);
        this.priority = priority;
    }



    @Override
    public final void show(int resource, ViewGroup container) {
        super.show(resource, container);
        // Without gmAd the container is still made visible and marked as won, but nothing is drawn
        // in it.
        if (gmAd != null) {
            gmAd.showAd(container);
        }
    }

    @Override
    public final void release() {

    }


    @Override
    public final boolean isReady() {
        return gmAd != null && adLoaded;
    }


    @Override
    public final int getEcpm() {
        if (null != gmAd) {
            try {

                // The price string is parsed as a float and truncated, so "123.9" gives 123; a
                // missing ad or any parse failure, a null string included, gives 0.
                return (int) Float.parseFloat(gmAd.getPreEcpm());
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public final void markLowPrice() {
        setFailedStatus("价低");
    }

    @Override
    public final PlatformInfos getPlatformInfos() {
        return platformInfos;
    }


}
