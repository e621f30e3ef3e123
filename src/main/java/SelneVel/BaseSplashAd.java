/*
 * Base for one splash ad source in a bidding round: it tracks the request in reqStatus, relays
 * load, show, click and close callbacks to the outer listener, and records timing and bidding
 * outcome in platformInfos. Callers run start() to mark the request pending and arm an optional
 * timeout, then the source reports through onLoaded or onLoadFailed. Those two and the timeout all
 * lock this instance, so a timeout never fails an ad that already loaded, and nothing is reported
 * as loaded after a failure.
 */
package SelneVel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zentetix.bidding.bean.PlatformInfos;

public abstract class BaseSplashAd  implements app.ad.callback.AdResultCallbacks.AdSlotConfig {

    /**
     * 最大限制等待时长
     */
    public long limitTime;


    /**
     * 广告联盟资源
     */
    public int resource;
    /**
     * 广告源id
     */
    public String placementId;
    /**
     * 请求状态 （加载过程中 -> 加载成功  -> 加载失败）
     */
    public int reqStatus = 0;                        // 0 未开始，  1请求中， 2已加载成功 ， 3 已失败
    /**
     * 外层 回调接口
     */
    public app.ad.callback.AdResultCallbacks.AdSlotConfig listener;

    /**
     * 请求过程平台信息
     */
    public final PlatformInfos platformInfos;
    /**
     * 请求开始时间
     */
    public long startTime;


    public BaseSplashAd(int resource, String posId, long limitTime) {
        platformInfos = new PlatformInfos();
        this.limitTime = limitTime;
        this.resource = resource;
        this.placementId = posId;
    }

    /**
     * The no-argument form leaves limitTime at 0, so start() arms no timeout, and leaves resource
     * 0 and placementId null.
     */
    public BaseSplashAd() {
        platformInfos = new PlatformInfos();
    }

    @Override
    public final void onLoadFailed(int resource,int code, String placementId, String msg) {
        // Shares the instance lock with the timeout runnable, so the two cannot fail the ad
        // together; once reqStatus is 3 a repeated failure is only logged.
        synchronized (this) {
            if (reqStatus == 3) {
                logger.AdLog.log("AggAd", "BaseSplashAd-fail -   resource = " + resource + " has fail..");
                return;
            }
            failAd(resource,code, placementId, msg);
        }
    }

    @Override
    public final void onLoaded(int resource, String placementId) {
        synchronized (this) {
            // A load after a timeout or failure is dropped because the listener already had
            // onLoadFailed: with limitTime 3000 and a load at 3500 ms, the timeout fails the ad
            // first and this call only logs.
            if (reqStatus == 3) {
                logger.AdLog.log("AggAd", "BaseSplashAd-loaded -   resource = " + resource + " has fail..");
                return;
            }
            reqStatus = 2;
            // Inquiry time runs from startTime, which this class never writes, to now.
            platformInfos.setInquiryTime(System.currentTimeMillis() - startTime);
            logger.AdLog.log("AggAd", "BaseSplashAd-loaded - " + listener + " resource = " + resource);
            if (null != listener) {
                listener.onLoaded(resource, placementId);
            }
        }
    }

    /**
     * 广告展示
     */
    @Override
    public final void onAdShow(int resource, String placementId) {
        if (null != listener) {
            listener.onAdShow(resource, placementId);
        }
    }

    /**
     * 展示本广告
     */
    public void show(int resource, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        // Showing marks this source as the bidding winner; GromoreSplashAd calls this before
        // drawing.
        platformInfos.setBiddingResult("获胜");
    }

    /**
     * 广告点击
     */
    @Override
    public final void onAdClick(int resource, String placementId) {
        if (null != listener) {
            listener.onAdClick(resource, placementId);
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public final void onAdClose(int resource, String placementId) {
        if (null != listener) {
            listener.onAdClose(resource, placementId);
        }
    }

    /**
     * 广告失败后处理通用功能
     */
    public final void failAd(int resource, int code, String placementId, String msg) {
        // Status turns 3 before release and the listener call, so a load callback they trigger is
        // dropped.
        reqStatus = 3;
        logger.AdLog.log("AggAd", "BaseSplashAd-fail - " + listener + " resource = " + resource + " errMsg = " + msg);
        platformInfos.setInquiryTime(System.currentTimeMillis() - startTime);
        release();
        if (null != listener) {
            listener.onLoadFailed(resource,code, placementId, msg);
        }
    }

    /**
     * 广告是否存在且有效
     */
    public abstract boolean isReady();

    /**
     * 释放资源
     */
    public abstract void release();


    /**
     * 标记竞价失败（价格低）
     */
    public abstract void markLowPrice();





    public final void setFailedStatus(String cause) {
        platformInfos.setBiddingResult("失败");
        // Only the first reason sticks: after markLowPrice, a later setFailedStatus call still
        // marks the result failed but keeps the low-price reason.
        if (TextUtils.isEmpty(platformInfos.getFailReason())) {
            platformInfos.setFailReason(cause);
        }
    }

    /**
     * 开始请求
     */
    public final void start() {
        reqStatus = 1;
        logger.AdLog.log("AggAd", "BaseSplashAd-start - " + listener + " resource = " + resource + " limitTime = " + limitTime);
        if (limitTime > 0) {  // 延时
            // Reached only when limitTime is positive; new Handler() binds to the calling thread's
            // Looper, so start() needs a thread that has one, and the check runs there after
            // limitTime ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (BaseSplashAd.this) {
                        String reqStatusDesc = null;
                        switch (reqStatus) {
                            case 0:
                                reqStatusDesc = "未开始";
                                break;
                            case 1:
                                reqStatusDesc = "请求中";
                                break;
                            case 2:
                                reqStatusDesc = "已加载成功";
                                break;
                            case 3:
                                reqStatusDesc = "已失败";
                                break;
                        }
                        logger.AdLog.log("AggAd", "BaseSplashAd-start - 倒计时结束 resource = " + resource + " 当前请求广告状态 reqStatus = " + reqStatusDesc);
                        // Only a pending request (0 or 1) times out, failing with code 22222 and a
                        // message holding limitTime; a loaded or failed ad is left alone.
                        if (reqStatus == 0 || reqStatus == 1) {
                            failAd(resource, 22222, placementId, "主动超时 " + limitTime + " ms");
                        }
                    }
                }
            }, limitTime);
        }
    }



    public abstract int getEcpm();


    /**
     * 获取请求过程平台信息
     */
    public abstract PlatformInfos getPlatformInfos();



}
