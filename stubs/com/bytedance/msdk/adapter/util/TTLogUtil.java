// Stand-in for GroMore SDK com.bytedance.msdk.adapter.util.TTLogUtil (log tag helper).
package com.bytedance.msdk.adapter.util;

public class TTLogUtil {
    public static String getTagSecondLevel(String tag) {
        return "TTMediationSDK_" + tag;
    }
}
