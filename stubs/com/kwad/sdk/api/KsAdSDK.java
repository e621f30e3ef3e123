// Stand-in for Kuaishou ad SDK com.kwad.sdk.api.KsAdSDK (start-up, load manager once started, version).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return config == null ? null : LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
