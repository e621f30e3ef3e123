// Stand-in for Pangle (CSJ) SDK com.bytedance.sdk.openadsdk.TTAdNative: a splash load answers on the
// main looper; the price comes from the system property "ad.price.csj" (else "ad.price", else 150;
// below 0 means no fill).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int price = Integer.getInteger("ad.price.csj", Integer.getInteger("ad.price", 150));
            if (price < 0) {
                listener.onSplashLoadFail(new CSJAdError(20001, "no ad for " + slot.codeId));
            } else {
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd(context, slot.codeId, price));
            }
        });
    }
}
