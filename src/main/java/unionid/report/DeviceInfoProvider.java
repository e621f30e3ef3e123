package unionid.report;

/**
 * What the host app tells the union-id code about itself and the device.
 */
public interface DeviceInfoProvider {
    String getChannel();

    String getVersionCode();

    String getUserId();

    String getAppVersion();

    String getOaid();

    String getNativeId();

    String getAndroidId();

    String getDeviceId();

    String getHardwareId();

    int getNetworkType();

    Object getIdOptions();

    void onInitStart();

    void onInitFinish();

    void onConfigLoaded();

    void host();

    void onRequestStart();

    void onRequestFinish();

    void onReportSent();

    /** IMEI is not read on this app. */
    default String getImei() {
        return "";
    }

    /** 1 for HarmonyOS, 0 otherwise; -1 when the host does not know. */
    default int getOsBrandFlag() {
        return -1;
    }
}
