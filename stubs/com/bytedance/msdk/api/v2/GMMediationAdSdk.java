// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.GMMediationAdSdk (start-up, version).
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    public static GMAdConfig config;
    public static boolean started;

    public static void init(Context context, GMAdConfig config) {
        GMMediationAdSdk.config = config;
    }

    public static void startUp() {
        started = true;
    }

    /**
     * Fixed text in this stub, where GroMore returns its actual version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
