/*
 * Shows a splash ad from the com.kwad.sdk ad SDK inside a given container and turns the SDK's
 * callbacks into the app's AdLoadCallback events. When the SDK delivers an ad,
 * onSplashScreenAdLoad checks it, builds the ad's view with a nested interaction listener, and
 * adds that view to the container. Every failure, whether from loading, a missing ad, a hidden
 * container or a show error, goes through onError, which calls onAdFailed. The nested listener
 * calls onAdSuccess when the ad starts showing and onAdDismiss when it is skipped or ends. It also
 * reports shows and clicks through AdDataController.
 */
package app.ad.splash

import android.view.View
import android.widget.FrameLayout

import com.seldeno.aggocr.ui.splash.SplashAc
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.zentetix.bidding.net.AdDataController
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

import app.log.LogUtil

/**
 * The helper passes itself to the interaction listener so that show errors go through the same
 * onError path as load errors.
 */
class KsSplashAdHelper(
    private val callback: AdLoadCallback?,
    private val adConfig: AdConfigBaseInfo,
    private val container: FrameLayout,
    private val context: SplashAc,
    private val activity: SplashAc
) :
    KsLoadManager.SplashScreenAdListener {

    /**
     * Only the log line keeps the code and message, and the callback gets a plain onAdFailed.
     */
    override fun onError(code: Int, msg: String) {
        LogUtil.logAll("KSADHelper-onError-80-" + code + "   " + msg)
        callback?.onAdFailed()
    }

    override fun onRequestResult(code: Int) {

    }

    override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
        LogUtil.logAll("KSADHelper-onSplashScreenAdLoad-100-")
        if (splashScreenAd == null) {
            // The same -9999 code marks every failure that this class raises itself rather than
            // receives from the SDK.
            onError(-9999, "zy___splashScreenAd==null!!!")
            return
        }
        val vg = container

        // Only GONE is rejected, and an INVISIBLE container still gets the ad view.
        if (vg.visibility == View.GONE) {
            onError(-9999, "zy___vg is gone")
            return
        }

        // Nothing signals success here, because onAdSuccess comes later from onAdShowStart once
        // the SDK starts showing the view.
        vg.addView(
            splashScreenAd.getView(
                context,
                KsSplashInteractionListener(adConfig, this, callback)
            )
        )

        LogUtil.logAll("KSADHelper-onSplashScreenAdLoad-200-", activity.isFinishing)

    }

    private class KsSplashInteractionListener(
        private val adConfig: AdConfigBaseInfo,
        private val helper: KsSplashAdHelper,
        private val callback: AdLoadCallback?
    ) : KsSplashScreenAd.SplashScreenAdInteractionListener {
        override fun onAdClicked() {
            LogUtil.logAll("KSADHelper-onAdClicked-104-")
            // The `!!` throws if adConfig.detail is null. Clicks are reported with enabledFlag,
            // while shows pass 0.
            AdDataController.reportAdFromDetail(adConfig.detail!!, AdDataController.enabledFlag)
        }

        override fun onAdShowError(code: Int, extra: String) {
            helper.onError(
                -9999,
                "code==" + code + "    extra" + extra
            )


            LogUtil.logAll("KSADHelper-onAdShowError-104-" + "error " + code + " extra " + extra)
        }

        override fun onAdShowStart() {
            LogUtil.logAll("KSADHelper-onAdShowStart-143-")
            callback?.onAdSuccess()
            AdDataController.reportAdFromDetail(adConfig.detail!!, 0)
        }

        override fun onAdShowEnd() {
            LogUtil.logAll("KSADHelper-onAdShowEnd-130-")
            // A natural end and a skip both map to onAdDismiss, so the callback cannot tell them
            // apart.
            callback?.onAdDismiss()
        }


        override fun onDownloadTipsDialogDismiss() {
        }

        override fun onSkippedAd() {
            LogUtil.logAll("KSADHelper-onSkippedAd-165-")
            callback?.onAdDismiss()
        }

        override fun onDownloadTipsDialogShow() {
        }

        override fun onDownloadTipsDialogCancel() {
        }
    }
}
