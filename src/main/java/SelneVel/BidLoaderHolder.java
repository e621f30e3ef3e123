package SelneVel;

/**
 * The splash source a waterfall loads for; its ads' clicks are reported through it.
 */
public final class BidLoaderHolder {
    public final BaseSplashAd baseSplashAd;

    public BidLoaderHolder(BaseSplashAd baseSplashAd) {
        this.baseSplashAd = baseSplashAd;
    }
}
