// Stand-in for Tencent GDT SDK com.qq.e.comm.managers.GDTAdSdk (SDK start-up).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
