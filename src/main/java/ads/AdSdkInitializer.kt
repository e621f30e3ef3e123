/*
 * Initializes three ad SDKs (KsAdSDK, GDTAdSdk and GMMediationAdSdk), each through its own method
 * that takes an app id and is guarded by its own boolean flag so repeat calls return early. All
 * three take their Android context from BiddingAdApplication.application, so that must be set
 * before any of them is called. initKs installs a controller that denies most device-data access
 * and supplies an OAID resolved from DeviceInfo, SpUtils or OaidFetchHelper. initMsdk also writes
 * the app id, app name and debug flag into AdConfigState, and the mediation SDK is set up only
 * while AdConfigState.initialized is false.
 */
package ads

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import app.log.ChannelConfig
import app.log.DeviceInfo
import applog.ALog
import Codec.OaidCallback
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.zentetix.bidding.BiddingAdApplication
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import msdkconfig.AdConfigState
import msdkconfig.PrivacyConfig
import OaidFetcher.OaidFetchHelper
import java.util.ArrayList
import java.util.HashMap

object AdSdkInitializer {
    var sdkReady = false
    /**
     * Each flag becomes true only after its SDK's init path completes, so a call that throws or
     * bails out leaves it false and a later call tries again.
     */
    var ksInitialized = false
    var gdtInitialized = false
    var msdkInitialized = false

    fun initKs(appId: String?) {
        // A null or empty id returns without setting the flag, so a later call with a real id can
        // still initialize.
        if (ksInitialized || TextUtils.isEmpty(appId)) return
        KsAdSDK.init(
            BiddingAdApplication.application, SdkConfig.Builder()
                .appId(appId)
                .showNotification(false)
                .debug(false)
                .customController(object : KsCustomController() {
                    // The controller answers false for installed packages, location, MAC address,
                    // network state and phone state, while storage permission defers to the base
                    // class default.
                    override fun canReadInstalledPackages(): Boolean {
                        return false
                    }

                    override fun canReadLocation(): Boolean {
                        return false
                    }

                    override fun canUseMacAddress(): Boolean {
                        return false
                    }

                    override fun canUseNetworkState(): Boolean {
                        return false
                    }

                    override fun canUseStoragePermission(): Boolean {
                        return super.canUseStoragePermission()
                    }

                    override fun canUsePhoneState(): Boolean {
                        return false
                    }

                    // The list is created empty and returned as is, so the SDK receives no
                    // installed packages on any call.
                    override fun getInstalledPackages(): List<String> {
                        val packageList: MutableList<String> = ArrayList()
                        val channel: Int = ChannelConfig.channel
                        ALog.dd("SampleAd  getInstalledPackages   44 KS sdk 获取安装列表 packageList 大小   " + packageList.size)
                        return packageList
                    }

                    // Resolves the OAID in up to three steps: the in-memory DeviceInfo.oaid, then
                    // the stored key_oaid value, then a call to OaidFetchHelper with an
                    // OaidCallback. Whatever DeviceInfo.oaid holds after those steps is returned.
                    override fun getOaid(): String {
                        if (TextUtils.isEmpty(DeviceInfo.oaid))
                            DeviceInfo.oaid = SpUtils.getStringOrEmpty("key_oaid")
                        if (TextUtils.isEmpty(DeviceInfo.oaid))
                            OaidFetchHelper.fetchOaid(BaseApp.baseApp.getApplication(), OaidCallback())

                        // A null or empty OAID becomes "", which is why the !! below cannot fail
                        // on a missing value.
                        val oaid = if (TextUtils.isEmpty(DeviceInfo.oaid)) "" else DeviceInfo.oaid
                        ALog.dd("SampleAd AdConfigUtil getOaid   71  快手sdk获取oaid = " + oaid)
                        return oaid!!
                    }
                }).build()
        )
        // Reached only after KsAdSDK.init returns, so if it throws, the exception propagates to
        // the caller and the flag stays false.
        ksInitialized = true
    }

    fun initGdt(appId: String?) {
        // Unlike initKs, a null or empty id is not filtered here and goes straight to
        // GDTAdSdk.init.
        if (gdtInitialized) return
        try {
            // 设置获取设备安装应用列表状态，如需对此采集类型进行授权，请传参数 true
            GlobalSetting.setEnableCollectAppInstallStatus(true)
            // The privacy map allows android_id and denies mac_address, and it is applied before
            // GDTAdSdk.init runs.
            val map: MutableMap<String, Boolean> = HashMap()
            map["mac_address"] = false
            map["android_id"] = true
            GlobalSetting.setAgreeReadPrivacyInfo(map)
            GDTAdSdk.init(BiddingAdApplication.application, appId)
            ALog.d("GDTAD.initSDK onSuccess")
            gdtInitialized = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun initMsdk(appId: String?) {
        if (msdkInitialized) return
        val context: Context = BiddingAdApplication.application
        val packageName = context.packageName
        var packageLabel: String? = ""
        // The label stays "" for a blank package name or a NameNotFoundException, and becomes null
        // if packageInfo or its applicationInfo is null.
        if (!packageName.isNullOrBlank()) {
            try {
                val pm: PackageManager = BiddingAdApplication.application.packageManager
                val packageInfo: PackageInfo? = pm.getPackageInfo(packageName, 0)

                packageLabel = packageInfo?.applicationInfo?.loadLabel(pm)?.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                packageLabel = ""
            }
        }

//      设置appid
        AdConfigState.appId = appId
        //设置appName
        AdConfigState.appName = packageLabel
        AdConfigState.debug = false
        // Runs only when AdConfigState has not been marked initialized and an id was given. An
        // empty string id still passes, because only null is excluded.
        if (!AdConfigState.initialized && AdConfigState.appId != null) {
            // The segment user info and local extras are built from fixed literals, so they are
            // identical on every call.
            val configUserInfoForSegment = GMConfigUserInfoForSegment()
            configUserInfoForSegment.setUserId("msdk-demo")
            configUserInfoForSegment.setGender("male")
            configUserInfoForSegment.setChannel("msdk-channel")
            configUserInfoForSegment.setSubChannel("msdk-sub-channel")
            configUserInfoForSegment.setAge(999)
            configUserInfoForSegment.setUserValueGroup("msdk-demo-user-value-group")
            val customInfos: MutableMap<String?, String?> = HashMap<String?, String?>()
            customInfos["aaaa"] = "test111"
            customInfos["bbbb"] = "test222"
            configUserInfoForSegment.setCustomInfos(customInfos)

            val localExtra: MutableMap<String, Any?> = HashMap<String, Any?>()
            localExtra["1111"] = "22222"
            localExtra["22222"] = "33333"
            localExtra["44444"] = "5555"

            //设置config配置

            val configBuilder = GMAdConfig.Builder()
                .setAppId(AdConfigState.appId)
                .setAppName(AdConfigState.appName)
                .setDebug(AdConfigState.debug)
            // If reading the id throws, android_id stays null and null is what setPublisherDid
            // receives.
            var android_id: String? = null
            try {
                android_id = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            GMMediationAdSdk.init(
                context, configBuilder
                    .setPublisherDid(android_id)
                    .setOpenAdnTest(false)
                    .setConfigUserInfoForSegment(configUserInfoForSegment)
                    .setPangleOption(
                        GMPangleOption.Builder()
                            .setIsPaid(false)
                            .setTitleBarTheme(1)
                            .setAllowShowNotify(true)
                            .setAllowShowPageWhenScreenLock(false)
                            .setDirectDownloadNetworkType(4, 3)
                            .setIsUseTextureView(true)
                            .setNeedClearTaskReset()
                            .setKeywords("")
                            .build()
                    )
                    .setPrivacyConfig(PrivacyConfig())
                    .setLocalExtra(localExtra)
                    .build()
            )
            // Failures from startUp are swallowed, so AdConfigState.initialized below is still set
            // to true even when startUp throws.
            try {
                GMMediationAdSdk.startUp()
            } catch (e: Throwable) {
            }
            AdConfigState.initialized = true
        }
        // Set only once the SDK block has run, so a later call with a real id still initializes.
        msdkInitialized = AdConfigState.initialized
    }
}
