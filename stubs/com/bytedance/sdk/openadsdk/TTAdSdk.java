// Stand-in for Pangle (CSJ) SDK com.bytedance.sdk.openadsdk.TTAdSdk (start-up, ad manager).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        TTAdSdk.config = config;
        // Always reports success in this stub, unlike Pangle, whose init can end in fail.
        if (callback != null) callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
