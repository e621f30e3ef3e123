/*
 * Builds the ad SDK's TTAdConfig for a given app id. An anonymous TTCustomController answers the
 * SDK's device-data questions, and the app label comes from PackageManager. The AdSdkManager
 * singleton is created once before the builder is configured and built. Each call makes a fresh
 * controller and config, and only the manager instance is shared between calls.
 */
package app.ad.config

import android.content.pm.PackageManager
import android.text.TextUtils
import app.ad.sdk.AdSdkManager
import app.log.DeviceInfo
import app.log.LogUtil
import OaidFetcher.OaidFetchHelper
import Codec.OaidCallback
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTCustomController

object AdConfigBuilder {

    @JvmField
    @Volatile
    var initialized = false

    @JvmStatic
    fun buildAdConfig(appId: String): TTAdConfig {
        // These answers decide what the SDK may collect. Wi-Fi state, external writes and alist
        // are allowed, IMEI is withheld as null, and Android ID, location and phone state are
        // refused even though getAndroidId still returns a value.
        val controller = object : TTCustomController() {

            override fun isCanUseWifiState(): Boolean = true

            override fun getDevImei(): String? = null

            override fun isCanUseWriteExternal(): Boolean = true

            // The OAID is looked up from the in-memory DeviceInfo value, then the "key_oaid"
            // preference, and otherwise a fetch is started with an OaidCallback. This call returns
            // only what DeviceInfo holds once fetchOaid returns.
            override fun getDevOaid(): String {
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    DeviceInfo.oaid = SpUtils.getStringOrEmpty("key_oaid")
                }
                if (TextUtils.isEmpty(DeviceInfo.oaid)) {
                    OaidFetchHelper.fetchOaid(BaseApp.getAppContext(), OaidCallback())
                }
                // An empty string, never null, is returned when no OAID is known; the !! runs only
                // after isEmpty has seen a non-empty value.
                val oaidStr = if (TextUtils.isEmpty(DeviceInfo.oaid)) ""
                          else DeviceInfo.oaid!!
                LogUtil.logDebug("AggAd", " 头条sdk 获取oaid ${oaidStr}")
                return oaidStr

            }

            override fun getAndroidId(): String? {
                val androidId = DeviceInfo.getAndroidId()
                LogUtil.logDebug("AggAd", " 头条sdk 获取androidId = ${androidId}")
                return androidId
            }

            override fun isCanUseAndroidId(): Boolean = false

            override fun isCanUseLocation(): Boolean = false

            override fun isCanUsePhoneState(): Boolean = false

            override fun alist(): Boolean = true
        }

        val packageName: String? = BaseApp.getAppContext().packageName
        // appName falls back to "" when the package name is null or blank, or when the lookup
        // throws NameNotFoundException. Flags 0 asks getPackageInfo for no optional sections.
        val appName = if (packageName.isNullOrBlank()) {
            ""
        } else {
            try {
                val packageManager: PackageManager = BaseApp.getAppContext().packageManager
                val info = packageManager.getPackageInfo(packageName, 0)
                if (info == null) null else info.applicationInfo!!.loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        // 双重检查创建广告 SDK 管理单例
        if (AdSdkManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized(AdSdkManager.lock) {
                if (AdSdkManager.instance == null) {
                    AdSdkManager.instance = AdSdkManager()
                }
            }
        }

        val builder = TTAdConfig.Builder()

        builder.customController(controller)
            .appId(appId)
            .appName(appName)
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .titleBarTheme(-1) //落地页主题
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(false) //测试阶段打开，可以通过日志排查问题
            .directDownloadNetworkType()
            .supportMultiProcess(false) //是否支持多进程

        return builder.build()
    }

    interface AdConfigCallback {
    }
}
