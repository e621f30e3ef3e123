/*
 * Handles load and render results for a CSJ splash ad, shows the rendered ad in a given container
 * and turns the SDK's events into AdLoadCallback calls. Load success only logs, because the ad
 * object arrives later in onSplashRenderSuccess. A load failure, a render failure or a rendered ad
 * that is null each end in onAdFailed. A non-null rendered ad gets onAdSuccess right away, then
 * its view is added to the container with a nested listener attached. That listener reports shows
 * and clicks through AdDataController and maps every close to onAdDismiss. Ads whose
 * interactionType is 4 also get a download listener.
 */
package app.ad.splash

import android.widget.FrameLayout

import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.zentetix.bidding.net.AdDataController
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

import app.log.LogUtil

/**
 * adTag appears only in log lines and plays no part in the control flow.
 */
class ToutiaoSplashAdHelper(
    private val adTag: String, private val callback: AdLoadCallback?,
    private val adConfig: AdConfigBaseInfo, private val container: FrameLayout
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess() {
        LogUtil.logAll("ToutiaoADHelper onSplashLoadSuccess: " + adTag + "  ")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        // The line logs only when error is non-null, but onAdFailed fires either way.
        error?.let { LogUtil.logAll("ToutiaoADHelper onSplashLoadFail: " + adTag + "   error code  = " + it.code + "   msg =  " + error?.msg) }
        callback?.onAdFailed()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        LogUtil.logAll("ToutiaoADHelper onSplashRenderSuccess: " + adTag + "   ")
        if (ad == null) {
            LogUtil.logAll("ToutiaoADHelper onSplashRenderSuccess:ad==null ")
            callback?.onAdFailed()
        } else {
            // Success is signalled at render time, before the view is in the container and before
            // onSplashAdShow reports the show.
            callback?.onAdSuccess()
            val splashView = ad.splashView
            ad.setSplashAdListener(ToutiaoSplashInteractionListener(adConfig, callback))
            container.addView(splashView)
        }
        if (ad != null) {
            // interaction type 4 gets a download listener
            if (ad.interactionType == 4) {
                ad.setDownloadListener(ToutiaoDownloadListener())
            }
        }
    }

    /**
     * The ad argument is not used. A render failure reaches the callback as the same onAdFailed
     * that a load failure produces.
     */
    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        error?.let { LogUtil.logAll("ToutiaoADHelper onSplashRenderFail: " + adTag + "   error code  = " + it.code + "   msg =  " + error?.msg) }
        callback?.onAdFailed()
    }

    private class ToutiaoSplashInteractionListener(
        private val adConfig: AdConfigBaseInfo,
        private val callback: AdLoadCallback?
    ) :
        CSJSplashAd.SplashAdListener {
        override fun onSplashAdShow(ad: CSJSplashAd?) {
            LogUtil.logAll("ToutiaoADHelper---onSplashAdShow --78-- onAdShow")
            // The `!!` throws if adConfig.detail is null. Shows are reported with 0, while clicks
            // in onSplashAdClick use enabledFlag.
            AdDataController.reportAdFromDetail(adConfig.detail!!, 0)
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            LogUtil.logAll("ToutiaoADHelper---onSplashAdClick --73-- onAdClicked")
            AdDataController.reportAdFromDetail(adConfig.detail!!, AdDataController.enabledFlag)
        }

        /**
         * closeType is not read, so every kind of close, such as a skip or a timeout, ends in
         * onAdDismiss.
         */
        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            LogUtil.logAll("ToutiaoADHelper---onSplashAdClose --83-- onAdSkip")
            callback?.onAdDismiss()
        }
    }

    private class ToutiaoDownloadListener : TTAppDownloadListener {
        override fun onIdle() {}
        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {}
        override fun onInstalled(fileName: String, appName: String) {}
    }

}
