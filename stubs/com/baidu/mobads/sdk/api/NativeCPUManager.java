// Stand-in for Baidu content SDK com.baidu.mobads.sdk.api.NativeCPUManager: a page load answers on
// the main looper with pageSize items of the channel, the last of them an ad; without a network it
// answers with an error.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);
        void onAdError(String msg, int code);
        void onDisLikeAdClick(int position, String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
        void onExitLp();
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    private final Context context;
    private final String appId;
    private final CPUAdListener listener;
    private int pageSize = 10;
    public CPUAdRequest request;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        new Handler(Looper.getMainLooper()).post(() -> {
            android.net.NetworkInfo net = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (net == null || !net.isConnected()) {
                listener.onAdError("network unavailable", 1001);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            // Every title and logo here is made up from channel, page and index, and nothing is
            // requested; the Baidu SDK fetches its feed items from its servers.
            for (int i = 1; i <= pageSize; i++) {
                String title = "Channel " + channelId + " page " + page + " item " + i;
                String logo = showAd && i == pageSize ? "https://cpu.baidu.com/logo/" + appId : "";
                items.add(new IBasicCPUData() {
                    public String getTitle() { return title; }
                    public String getAdLogoUrl() { return logo; }
                    public void registerViewForInteraction(android.view.View view, List<android.view.View> clickViews,
                            List<android.view.View> creativeViews, CpuNativeStatusCB cb) {
                        for (android.view.View v : clickViews) v.setOnClickListener(x -> cb.onNotifyPerformance("CLICK"));
                        if (view.isAttachedToWindow()) cb.onNotifyPerformance("IMPRESSION");
                        else view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                            public void onViewAttachedToWindow(android.view.View v) { v.removeOnAttachStateChangeListener(this); cb.onNotifyPerformance("IMPRESSION"); }
                            public void onViewDetachedFromWindow(android.view.View v) { }
                        });
                    }
                });
            }
            listener.onAdLoaded(items);
        });
    }
}
