// Stand-in for the maker's analytics SDK com.eldatix.bigdata.clientanaytics.lib.ClientAnalytics:
// the device-information source the app implements.
package com.eldatix.bigdata.clientanaytics.lib;

public class ClientAnalytics {
    public interface DeviceInfoSource {
        String getCoid();
        String getNcoid();
        String getNetworkState();
        int getNetworkType();
        String getVersionCode();
        String getVersionName();
        String getUserAgent();
        String getRomVersion();
        String getResolution();
        String getDensity();
        String getManufacturer();
        String getModel();
        String getBrand();
        String getOaid();
        String getAndroidId();
        String getUtdid();
        String getOsVersion();
        String getChannel();
        String getChannelId();
        String getSourceChannel();
        String getInstallChannel();
        String getFirstLinkTime();
        String getUserId();
        String getSdkVersion();
        boolean isMainProcess();
        void onInit();
        void onStart();
        void onStop();
        void onRelease();
    }
}
