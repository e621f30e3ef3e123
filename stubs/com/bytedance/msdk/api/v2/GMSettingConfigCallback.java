// Stand-in for GroMore SDK com.bytedance.msdk.api.v2.GMSettingConfigCallback (settings loaded).
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
