// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback (load result).
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
    void onSplashAdLoadFail(AdError error);
    void onAdLoadTimeout();
}
