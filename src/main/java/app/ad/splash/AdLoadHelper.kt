/*
 * Bridges the GDT splash ad SDK's listener events to an AdLoadCallback and to AdDataController
 * reporting. When the ad loads, a download-confirm dialog is attached to the SplashAD held in
 * splashAdRef. Presentation and clicks are reported. Presentation, dismissal and failure are
 * forwarded to the callback. splashAdRef must already hold the SplashAD when onADLoaded fires,
 * because it is dereferenced with !!.
 */
package app.ad.splash

import android.os.SystemClock
import com.seldeno.aggocr.ui.splash.SplashAc
import com.zentetix.bidding.BiddingAdApplication
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.zentetix.bidding.net.AdDataController
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import app.download.confirm.DownloadConfirmDialog
import ads.AppInfo
import app.log.LogUtil
import kotlin.jvm.internal.Ref

/*
    GdtSplashListener Gdt 的SplashListener
 */
class GdtSplashListener(
    private val adCode: String,
    private val adsId:String,
    callback: SplashAc?,
    private val adConfigBaseInfo: AdConfigBaseInfo,
    private val splashAdRef: Ref.ObjectRef<SplashAD?>
) : SplashADListener {

    /**
     * SplashAc is used as an AdLoadCallback.
     */
    private val callback: AdLoadCallback? = callback

    override fun onADClicked() {
        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onADClicked: ", adCode, "   "
        )
        // A click is reported with enabledFlag, and a presentation with 0; adConfigBaseInfo.detail
        // must be non-null here or !! throws.
        AdDataController
            .reportAdFromDetail(adConfigBaseInfo.detail!!, AdDataController.enabledFlag)
    }

    // 广告关闭后回调
    override fun onADDismissed() {

        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onADDismissed: ", adCode, "   "
        )
        // Unlike presentation and failure, which skip a null callback, dismissal requires a
        // non-null callback.
        callback!!.onAdDismiss()

    }

    // Gdt 开始曝光
    override fun onADExposure() {
        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onADExposure 成功曝光 : ",
            adCode, "   "
        )
    }

    // 广告加载成功
    override fun onADLoaded(expireTimestamp: Long) {

        // When the SDK asks to confirm a download, infoUrl is parsed into AppInfo and shown in a
        // dialog whose clicks go to DownloadConfirmListener2.
        splashAdRef.element!!.setDownloadConfirmListener { activity, _, infoUrl, callBack ->
            DownloadConfirmDialog(
                activity,
                AppInfo.parse(infoUrl),
                callBack,
                DownloadConfirmListener2(
                    adCode,
                    adsId
                )
            ).show()
        }
        // Logs whether the ad is still valid, e.g. elapsedRealtime 5000 against expireTimestamp
        // 8000 logs true.
        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onADLoaded 加载成功 : ", adCode, "  是否在有效期内：",
            SystemClock.elapsedRealtime() < expireTimestamp
        )
    }


    // 广告表现
    override fun onADPresent() {
        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onADPresent 成功展示 : ", adCode, "   "
        )
        callback?.let {
            it.onAdSuccess()
        }
        AdDataController
            .reportAdFromDetail(adConfigBaseInfo.detail!!, 0)

    }


    override fun onADTick(l: Long) {}


    // 显示失败
    override fun onNoAD(adError: AdError) {
        LogUtil.logAll(
            "GDTADHelper GDTOpenSrceen onNoAD: ",
            adCode, "  msg ", adError.getErrorMsg(), "  errorcode ", adError.getErrorCode()
        )

        var map = HashMap<String, String>()
        map.put("errorCode", adError.getErrorCode().toString() + "")
        map.put("errorMsg", adError.getErrorMsg())
        map.put("adcode", adCode)
        map.put("adsId", adsId.toString() + "")
        map.clear()

        // The callback learns only that loading failed; the error code and message reach only the
        // log.
        callback?.let {
            it.onAdFailed()
        }

    }

    /**
     * Each click goes to BiddingAdApplication.appCallback when it is set and is dropped otherwise.
     */
    class DownloadConfirmListener2(code: String, adsId: String) : DownloadConfirmDialog.DownloadConfirmListener2 {

        /**
         * The permission names are passed unchanged to onPermissionsDenied.
         */
        override fun onPermissionClick(permissionsCn: ArrayList<CharSequence>) {
            val dataApi: BiddingAdApplication.PermissionCallback? = BiddingAdApplication.appCallback
            if (dataApi != null) {
                dataApi.onPermissionsDenied(permissionsCn)
            }
        }

        /**
         * The app name, icon and author are ignored; only onShow is signalled.
         */
        override fun onAppClick(appName: String, appIcon: String, appAuthor: String) {
            val dataApi: BiddingAdApplication.PermissionCallback? = BiddingAdApplication.appCallback
            if (dataApi != null) {
                dataApi.onShow()
            }
        }

        /**
         * The privacy url is passed as is to onOpenUrl.
         */
        override fun onPrivacyClick(url: String) {
            val dataApi: BiddingAdApplication.PermissionCallback? = BiddingAdApplication.appCallback
            if (dataApi != null) {
                dataApi.onOpenUrl(url)
            }
        }
    }
}
