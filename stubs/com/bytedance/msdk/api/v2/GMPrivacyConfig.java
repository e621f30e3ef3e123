// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.GMPrivacyConfig (what the app lets the SDK read).
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseOaid() { return true; }
    public String getDevOaid() { return null; }
}
