// Stand-in for Tencent GDT SDK com.qq.e.comm.managers.setting.GlobalSetting (privacy settings, kept).
package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Both setters only store their argument in public static fields.
 */
public class GlobalSetting {
    public static boolean collectAppInstallStatus;
    public static Map<String, Boolean> agreeReadPrivacyInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo = info;
    }
}
