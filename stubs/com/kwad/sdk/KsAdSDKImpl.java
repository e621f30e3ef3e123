// Stand-in for Kuaishou ad SDK com.kwad.sdk.KsAdSDKImpl (SDK version).
package com.kwad.sdk;

public class KsAdSDKImpl {
    private static final KsAdSDKImpl INSTANCE = new KsAdSDKImpl();

    public static KsAdSDKImpl get() {
        return INSTANCE;
    }

    public String getSDKVersion() {
        return com.kwad.sdk.api.KsAdSDK.getSDKVersion();
    }
}
