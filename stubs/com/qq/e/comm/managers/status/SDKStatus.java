// Stand-in for Tencent GDT SDK com.qq.e.comm.managers.status.SDKStatus (SDK version).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
