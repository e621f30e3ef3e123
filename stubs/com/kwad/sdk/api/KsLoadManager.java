// Stand-in for Kuaishou ad SDK com.kwad.sdk.api.KsLoadManager: a splash load answers on the main
// looper after "ad.delay.ks" ms, priced by the system property "ad.price.ks.<posId>" (else "ad.price.ks",
// else "ad.price", else 200; below 0 means no fill).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int price = Integer.getInteger("ad.price.ks." + scene.posId, Integer.getInteger("ad.price.ks", Integer.getInteger("ad.price", 200)));
            listener.onRequestResult(price < 0 ? 0 : 1);
            if (price < 0) listener.onError(40003, "no ad for " + scene.posId);
            else listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId, price));
        }, Long.getLong("ad.delay.ks", 0));
    }
}
