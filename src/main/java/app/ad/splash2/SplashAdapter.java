/*
 * Base for the splash ad adapters. Each subclass keeps the clientBidding flag and Listener given
 * at construction, loads an ad by id in loadAd, reports its price through getPrice, and displays
 * it with show2, which receives the price the caller settled on. Load results and display events
 * reach the caller only through the Listener.
 */
package app.ad.splash2;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏接口适配器
 */
public abstract class SplashAdapter {
    public final boolean clientBidding;
    public final Listener listener;

    public SplashAdapter(boolean clientBidding, Listener listener) {
        this.clientBidding = clientBidding;
        this.listener = listener;
    }

    public abstract void loadAd(Activity context, String adsId, String adsCode);

    public abstract int getPrice();

    public abstract void show2(int adPrice, ViewGroup container);

    public interface Listener {
        void onLoaded();

        void onError(String failReason);

        void onExposure();

        void onClick();

        void onClose();
    }
}
