// Stand-in for Baidu content SDK com.baidu.mobads.sdk.api.IBasicCPUData (one news or ad item of the feed).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    interface CpuNativeStatusCB {
        void onAdStatusChanged(String appPackageName, int status);
        void onPermissionShow();
        void onPermissionClose();
        void onPrivacyClick();
        void onPrivacyLpClose();
        void onAdDownloadWindowShow();
        void onNotifyPerformance(String actionType);
    }

    String getTitle();

    /** Non-empty for an ad item, empty for news. */
    String getAdLogoUrl();

    /** The item's view shown is its IMPRESSION, a tap on a click view its CLICK. */
    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB listener);
}
