/*
 * Fetches an ad configuration from AdDataRepository, caches it through SpUtils under its ads code,
 * and reports ad click or show events through the same repository. startAdSwitch keeps one
 * AdSwitchJob per code in switchJobs and starts getAdSwitch on the IO dispatcher only when that
 * code's earlier Deferred is no longer active. getAdSwitch first checks a stored master switch and
 * network availability. It then returns the cached config while refreshing it in the background,
 * or waits on adSwitch when nothing is cached. adSwitch saves the fresh config and, when possible,
 * an appId keyed by resource. reportAd builds the event fields on the IO dispatcher, including an
 * SDK version string chosen by resource and a Wi-Fi flag.
 */
package com.zentetix.bidding.net

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.kwad.sdk.KsAdSDKImpl
import com.qq.e.comm.managers.status.SDKStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogUtil
import app.prefs3.DeviceInfoUtils

/**
 * A singleton, so switchJobs is shared by every caller in the process, and the coroutines it
 * starts run in GlobalScope rather than in any caller's scope.
 */
object AdDataController {

    private const val TAG = "AdDataController"

    private const val AggAD = "AggAd"

    /**
     * Holds one AdSwitchJob per ads code. Entries are created while holding a lock on the map
     * itself, and nothing in this object removes them.
     */
    private val switchJobs = hashMapOf<String, AdSwitchJob>()

    const val enabledFlag = 1


    /**
     * Passes the detail's own resource and adsId to reportAd, so the caller chooses only the
     * click-or-show type.
     */
    fun reportAdFromDetail(
        adConfigDetail: AdConfigBaseInfo.DetailBean,
        type: Int,
    ) {
        reportAd(
            adConfigDetail = adConfigDetail,
            clickOrShow = type,
            resource = adConfigDetail.resource,
            adsId = adConfigDetail.adsId
        )
    }

    /**
     * 后台请求广告配置，同一时间只保留一个进行中的请求
     */
    fun startAdSwitch() {
        // The code is fixed, so this method only ever creates or reuses the single entry for this
        // key.
        val adsCode: String = "ocr_bottom_toutiao_code"
        synchronized(switchJobs) {
            if (switchJobs[adsCode] == null) {
                switchJobs[adsCode] = AdSwitchJob(adsCode)
            }
            // This coroutine reads the job after the lock has been released. If the stored
            // Deferred is still active it does nothing, so overlapping calls share one fetch.
            GlobalScope.launch(Dispatchers.IO) {
                switchJobs[adsCode]?.let { switchJob ->
                    val job = switchJob.job
                    if (job == null || !job.isActive) {
                        // The Deferred is stored before await so that a later call sees it as
                        // active. The awaited result is discarded here because getAdSwitch and
                        // adSwitch already write it to the cache.
                        val deferred = GlobalScope.async(Dispatchers.IO) {
                            getAdSwitch(switchJob.adsCode)
                        }
                        switchJob.job = deferred
                        deferred.await()
                    }
                }
            }
        }
    }

    /**
     * 广告的渠道切换
     */
    private suspend fun adSwitch(
        adsCode: String,
    ): AdConfigBaseInfo {
        val adsDataRepository = AdDataRepository.instance
        // Unix time in whole seconds: for example, 5,250 ms becomes "5".
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        val uuid = ""
        val types = "2"
        val oppoPromotion = "1"
        var cleanId = ""
        var cleanTime = ""
        // The client time is written only when none is stored, so every later request sends the
        // same first-seen value.
        cleanTime = SpUtils.getStringOrEmpty("clean_clienttime_key")
        if (TextUtils.isEmpty(cleanTime)) {
            cleanTime = "" + System.currentTimeMillis() / 1000
            SpUtils.putString("clean_clienttime_key", cleanTime)
        }
        cleanId = ""
        val adConfigBaseInfo: AdConfigBaseInfo =
            adsDataRepository.fetchAdConfig(
                adsCode = adsCode,
                timeStr = timeStr,
                uuid = uuid,
                type = types,
                callSid = oppoPromotion,
                sid = cleanId,
                clienttime = cleanTime,
                urlEnc = ""
            )
        LogUtil.logDebug(AggAD, "${TAG} adSwitch  请求成功 ${49}  adConfigBaseInfo  = ${adConfigBaseInfo} ")

        // The cache is written before the appId is parsed, so it is updated even if the block
        // below throws.
        SpUtils.putObject(adConfigBaseInfo, adsCode)

        try {
            //添加appid
            var appId: String? = ""
            adConfigBaseInfo.detail?.let { detailBean ->
                detailBean.commonSwitch?.let { commonSwitch ->
                    if (commonSwitch.isNotEmpty()) {
                        // Only the first commonSwitch entry is read. A null or empty list, or a
                        // null or empty appId, leaves the appId preferences untouched.
                        val switch = commonSwitch[0]
                        appId = switch.appId
                        if (appId != null && appId!!.isNotEmpty()) {
                            var resource = detailBean.resource
                            // An appId for resource 15 is saved under key_appid_2, the same key
                            // used for resource 2.
                            if (resource == 15) {
                                resource = 2
                            }
                            LogUtil.logDebug(
                                AggAD, "${TAG} adSwitch   71  保存 resource = ${resource }" +
                                        "  appId = ${appId} 正常 "
                            )
                            SpUtils.putString("key_appid_${resource}", appId!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the appId is logged and swallowed, so the fetched config
            // is still returned.
            LogUtil.logError(AggAD, "${TAG} adSwitch   71  读取appId 错误 ${e.message}")
        }

        return adConfigBaseInfo
    }

    /**
     * 有本地缓存时返回缓存并在后台刷新，没有缓存时直接请求
     */
    suspend fun getAdSwitch(
        adsCode: String,
    ): AdConfigBaseInfo? {
        // When the master switch is off, this returns null without reading the cache or using the
        // network.
        val isAdsOpen = SpUtils.getBoolean("ocr_all_ad_switch")
        if (!isAdsOpen) {
            LogUtil.logDebug(AggAD, "${TAG} getAdSwitch 广告总开关没开 ")
            return null
        }
        //判断网络是否可用
        val context = BaseApp.appContext.applicationContext
        val applicationContext = context.applicationContext
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // This checks only that an active network exists and reports itself available, not that
        // the server can be reached.
        val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isAvailable
        if (!isConnected) {
            return null
        }

        //有网络 且需要请求
        val localConfigInfo: AdConfigBaseInfo? =
            SpUtils.getObject(AdConfigBaseInfo::class.java, adsCode) as AdConfigBaseInfo?
        LogUtil.logDebug(
            AggAD,
            "${TAG} getAdSwitch $adsCode  ${26}  保存数据 $localConfigInfo "
        )

        // When a cached config exists, it is returned at once and a refresh is launched without
        // being awaited. The refreshed value is only seen by a later call, and a failure in that
        // refresh does not reach this caller.
        if (localConfigInfo != null) {
            GlobalScope.launch(Dispatchers.IO) {
                adSwitch(adsCode = adsCode)
            }
            LogUtil.logDebug(
                AggAD,
                "${TAG} getAdSwitch $adsCode  ${31}  返回保存数据 $localConfigInfo "
            )
            return localConfigInfo
        } else {
            LogUtil.logDebug(AggAD, "${TAG} getAdSwitch $adsCode  ${34}  没有保存数据 ")
            // With no cache, this suspends on the network request, and an exception from
            // fetchAdConfig propagates to the caller.
            return adSwitch(adsCode = adsCode)
        }
    }


    /**
     * Pairs an ads code with its latest fetch. job stays null until startAdSwitch first starts
     * one.
     */
    data class AdSwitchJob(
        val adsCode: String,
        var job: Deferred<AdConfigBaseInfo?>? = null,
    )

    /**
     * 上报广告的点击或展示
     */
    fun reportAd(
        adConfigDetail: AdConfigBaseInfo.DetailBean,
        clickOrShow: Int,
        resource: Int?,
        adsId: String?,
    ) {
        /**
         * Fire-and-forget: the caller gets no result and no error from the report.
         */
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val placeId = adConfigDetail.id
                val positionId = adConfigDetail.adsCode
                // Shadows the parameter so the remap below changes only this local copy.
                var resource: Int? = resource

                val queryAdverId = adsId
                //广告
                val title = adConfigDetail.title
                //广告描述
                val desc = adConfigDetail.desc
                //包名
                val appPackage = adConfigDetail.appPackage
                val adSdk: String

                // Example: resource 26 becomes 15, which selects the SDKStatus branch, and 15 is
                // also the resource value sent in the report.
                if (resource == 26) {
                    resource = 15
                }
                // A null or unlisted resource gives "unknownSource".
                adSdk = when (resource) {
                    2, 18, 15, 16 -> {
                        "" + SDKStatus.getIntegrationSDKVersion()
                    }

                    20 -> KsAdSDKImpl.get().sdkVersion //快手
                    10, 106 -> {
                        "5.5.1.2"
                    }

                    21 -> GMMediationAdSdk.getSdkVersion()

                    else -> "unknownSource"
                }


                val adType = adConfigDetail.adType
                val logoLift: String? = null
                val netType: String

                val context = BaseApp.appContext
                // Stays -1 when there is no active network or the lookup throws. Any value other
                // than TYPE_WIFI, including -1, reports netType "0".
                var networkType = -1
                try {
                    networkType = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                            ConnectivityManager).activeNetworkInfo?.type ?: -1
                } catch (e: Exception) {
                }

                netType = if (networkType == ConnectivityManager.TYPE_WIFI) {
                    "1"
                } else {
                    "0"
                }
                val imsi = "0"
                val osType = DeviceInfoUtils.getOsBrandFlag()
                LogUtil.logDebug(
                    AggAD,
                    "${TAG} adReport   105  广告上报 placeId = $placeId " +
                            " positionId = $positionId  resource = $resource" +
                            "  adverId = $queryAdverId  type = $clickOrShow" +
                            "  adConfigDetail.title = ${adConfigDetail.title}" +
                            "  adConfigDetail.desc = ${adConfigDetail.desc}" +
                            "  adConfigDetail.appPackage = ${adConfigDetail.appPackage}" +
                            "  adSdk = ${adSdk}  adType = $adType" +
                            "  adPicUrlEnc = $logoLift  netType = $netType" +
                            "  $imsi  DeviceInfoUtils.getOsBrandFlag() = ${DeviceInfoUtils.getOsBrandFlag()} "
                )
                // resource must be non-null by this point, or the !! throws inside the coroutine
                // and no report is sent.
                AdDataRepository.instance.reportAdEvent(
                    placeId = placeId,
                    positionId = positionId,
                    resource = resource!!,
                    advertiserId = queryAdverId,
                    type = clickOrShow,
                    title = title,
                    desc = desc,
                    appPackage = appPackage,
                    adSdk = adSdk,
                    adType = adType,
                    adPicUrlEnc = logoLift,
                    netType = netType,
                    imsi = imsi,
                    osType = osType
                )
            }
        }
    }

}
