/*
 * Drives the splash screen's startup network calls and its ad decision. refresh fetches the
 * service URL, then starts the switch fetch and the server-time fetch. The switch fetch runs at
 * most once per hour, using a timestamp kept in SpUtils preferences, and stores each switch as a
 * boolean under its own name. requestAd publishes exactly one outcome: the config on
 * gromoreAdLiveData or on splashAdLiveData, or status 0 on adStatusLiveData.
 */
package com.seldeno.aggocr.ui.splash

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.utils.SpUtils
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.zentetix.bidding.net.AdDataController
import java.net.URLEncoder

class SplashViewModel : BaseViewModel() {
    /**
     * Receives the config only for a normal splash, and only when it has a non-empty commonSwitch
     * and a resource other than 0.
     */
    val splashAdLiveData = MutableLiveData<AdConfigBaseInfo?>()
    /**
     * Receives the config only when it has a biddingConfig and BiddingType is 2.
     */
    val gromoreAdLiveData = MutableLiveData<AdConfigBaseInfo?>()

    //-1、初始 1、正在请求广告配置 0、无广告
    val adStatusLiveData = MutableLiveData<Int>(-1)

    override fun refresh() {
        launch {
            DataRepository.getServiceUrl()
            getCommonSwitch()
            serviceTime()
        }
    }

    // 接口 获取开关列表
    private fun getCommonSwitch() {
        launch {
            // Example: if the last fetch was saved at 1,000,000 ms and now is 2,000,000 ms, the
            // gap of 1,000,000 is under 3,600,000, so nothing is fetched. A missing key reads as
            // 0, so the gap exceeds an hour and the fetch runs.
            val currentTimeMillis = System.currentTimeMillis()
            // 判断 如果超过1小时才执行操作
            if ((currentTimeMillis - (SpUtils.sharedPreferences
                    ?.getLong(AppConst.switchLastTimeKey, 0L) ?: 0L)) < 3600000
            ) {
                return@launch
            }
            val encode = URLEncoder.encode(
                "ocr_all_ad_switch|" +
                        "ocr_all_try_out_switch|" +
                        "ocr_lifetimevip_coupon_switch|" +
                        "ocr_feedback_phone_switch|" +
                        "ocr_hyzxpage_exitpage_switch|" +
                        "ocr_kp_gnjspage_switch|" +
                        "ocr_kp_hyzxpage_switch|" +
                        "ocr_vip_login_page_switch|" +
                        "ocr_bottombar_news_switch|" +
                        "ocr_show_zdxf_wbts_switch|" +
                        "ocr_passon_switch", "UTF-8"
            )
            // 首次使用时记录客户端时间（秒）
            var clentTime =
                SpUtils.sharedPreferences
                    ?.getLong("KEY_CLEAN_CLIENTTIME_KEY", 0L) ?: 0L
            // The first-use time is saved once, in seconds, and every later call sends that same
            // value.
            if (clentTime == 0L) {
                clentTime = System.currentTimeMillis() / 1000
                SpUtils.putLong("KEY_CLEAN_CLIENTTIME_KEY", clentTime)
            }
            // Sends the pipe-joined switch names, URL-encoded, with the first-use time and the
            // current time, both in seconds.
            val switchs = DataRepository.commonSwitch(
                clentTime.toString(),
                encode,
                (System.currentTimeMillis() / 1000).toString()
            )
            LogUtil.logDebug("AggAd", "getCommonSwitch: switchs = $switchs")
            // The timestamp is saved only when the list is non-empty, so an empty reply is retried
            // on the next call rather than an hour later.
            if (switchs.apkList.isNotEmpty()) {
                for (key in switchs.apkList) {
                    // Status 1 stores true; any other status stores false.
                    SpUtils.putBoolean(key.name, key.status == 1)
                }
                SpUtils.putLong(
                    AppConst.switchLastTimeKey,
                    System.currentTimeMillis()
                )
            }
        }
    }

    private fun serviceTime() {
        launch {
            DataRepository.serverTime()
        }
    }

    fun requestAd(adCode: String) {
        launch({
            // The VIP check runs before status 1 is set, so VIP users go straight from -1 to 0.
            if (UserDataController.isVipStatusOn()) {
                //vip不显示广告
                adStatusLiveData.value = 0
                return@launch
            }
            adStatusLiveData.value = 1
            //查询广告开关
            val adConfigBaseInfoReq = AdDataController.getAdSwitch(adCode)
            LogUtil.logDebug("AggAd", "requestAd: adConfigBaseInfoReq = $adConfigBaseInfoReq")
            if (adConfigBaseInfoReq != null) {
                if (adConfigBaseInfoReq.detail?.biddingConfig != null && adConfigBaseInfoReq.detail?.BiddingType == 2) {
                    //请求gromore开屏
                    LogUtil.logDebug("AggAd", "requestAd: gromore")
                    gromoreAdLiveData.value = adConfigBaseInfoReq
                } else {
                    //普通开屏
                    LogUtil.logDebug("AggAd", "requestAd: 普通开屏")
                    // A null resource counts as having an ad; only an empty or null commonSwitch
                    // or a resource of exactly 0 gives no ad.
                    val hasAd = if (adConfigBaseInfoReq.detail?.commonSwitch.isNullOrEmpty()) {
                        false
                    } else if (adConfigBaseInfoReq.detail?.resource == 0) {
                        false
                    } else {
                        true
                    }
                    if (hasAd) {
                        splashAdLiveData.value = adConfigBaseInfoReq
                    } else {
                        LogUtil.logDebug("AggAd", "requestAd: 无广告")
                        adStatusLiveData.value = 0
                    }
                }
            } else {
                LogUtil.logDebug("AggAd", "requestAd: 无广告")
                //无广告
                adStatusLiveData.value = 0
            }
        }, {
            // This second block also sets status 0, so the screen is told there is no ad.
            LogUtil.logDebug("AggAd", "requestAd 71 无广告")
            //无广告
            adStatusLiveData.value = 0
        })
    }

    fun refreshToken() {
        launch {
            UserDataController.refreshToken()
        }
    }
}
