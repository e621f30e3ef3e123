/*
 * Reports clicks and impressions of one news feed entry, labelling it as an ad when it carries a
 * non-empty ad logo URL and as news otherwise. Only the performance callback acts; the other
 * status callbacks leave everything unchanged.
 */
package com.seldeno.aggocr.ui.main;

import android.text.TextUtils;

import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.util.UmengUtil;
import com.baidu.mobads.sdk.api.IBasicCPUData;

public final class BaiduNewsStatusCallback implements IBasicCPUData.CpuNativeStatusCB {

    public final BaiduSdkNewsAdapter adapter;
    public final IBasicCPUData newsItem;

    public BaiduNewsStatusCallback(BaiduSdkNewsAdapter adapter, IBasicCPUData newsItem) {
        this.adapter = adapter;
        this.newsItem = newsItem;
    }

    @Override
    public final void onAdStatusChanged(String arg0, int arg1) {

    }

    @Override
    public final void onPermissionShow() {

    }

    @Override
    public final void onPermissionClose() {

    }

    @Override
    public final void onPrivacyClick() {

    }

    @Override
    public final void onPrivacyLpClose() {

    }

    @Override
    public final void onAdDownloadWindowShow() {

    }

    @Override
    public final void onNotifyPerformance(String actionType) {
        // Any action type other than CLICK or IMPRESSION is ignored.
        if ("CLICK".equals(actionType)) {
            // Clicks alone also raise an analytics event, before the report to the user data
            // controller.
            UmengUtil.trackEvent("ocr_toutiaopage_news_click");
            if (!TextUtils.isEmpty(newsItem.getAdLogoUrl())) {
                UserDataController.reportBaiduSdkNews("click", "ad");
            } else {
                UserDataController.reportBaiduSdkNews("click", "news");
            }
        } else if ("IMPRESSION".equals(actionType)) {
            // The same logo check as for clicks decides the ad or news label.
            if (!TextUtils.isEmpty(newsItem.getAdLogoUrl())) {
                UserDataController.reportBaiduSdkNews("show", "ad");
            } else {
                UserDataController.reportBaiduSdkNews("show", "news");
            }
        }
    }
}
