/*
 * Keeps the signed-in user as one in-memory UserData, persisted through SpUtils under
 * AppConst.userDataKey, and wraps UserDataRepository calls for login, token refresh, profile
 * refresh, membership packages, VIP orders and account deletion. Each network method checks
 * ApiResult.SUCCESS_CODE and returns null or does nothing otherwise. Methods that change the user
 * update userInfo, persist it, and post the current time to App.appViewModel.userChangeTime so
 * observers reload. getUserInfo restores the stored user on demand, so code that reads userInfo
 * directly sees null until login, getUserInfo or refreshToken has run. buyVip renews the token and
 * resolves the source channel before building the order.
 */
package com.seldeno.aggocr.data

import android.text.TextUtils
import app.log.DeviceInfo
import app.log.LogUtil
import bean.ActivityResultCallback2
import bean.BuyVipRequest
import bean.PackageResponse
import app.imagescan.LoginInfo
import app.imagescan.PayOrderInfo
import app.imagescan.UserData
import app.share.UserAgentCache
import channelsdk.ChannelReporter
import com.seldeno.aggocr.App
import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.withIO
import com.seldeno.lib_base.utils.SpUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import api.ApiResult

object UserDataController {
    /**
     * Renaming the generated getter avoids a JVM signature clash with the getUserInfo() function
     * below; from Java the raw field is read as userInfoField().
     */
    @get:JvmName("userInfoField")
    var userInfo: UserData? = null

    suspend fun login(code: String): UserData? {
        val loginJh = LoginInfo().apply {
            identityType = 1
            // Reuses the cached device id when non-empty; otherwise computes it and caches it on
            // DeviceInfo, the same way buyVip does.
            appDeviceId = if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
                DeviceInfo.deviceId!!
            } else {
                DeviceInfo.getDeviceId().also { DeviceInfo.deviceId = it }
            }
            if (appDeviceId == null) {
                LogUtil.logError(LogUtil.TAG, "无appDeviceId登录失败")
                return null
            }
            this.code = code
        }
        val result = UserDataRepository.login(loginJh)
        if (result.code == ApiResult.SUCCESS_CODE) {
            result.data?.let {
                with(it) {
                    // Every profile and auth field is force-unwrapped, so a success response
                    // missing any of them throws instead of returning null.
                    userInfo = UserData(
                        nickname!!,
                        profilePhoto!!,
                        userAuth!!.accessToken!!,
                        userAuth!!.refreshToken!!,
                        userAuth!!.userId!!,
                        userAuth!!.identifier!!,
                        userAuth!!.wxOpenId!!,
                        vipStatus,
                        vipStartTime,
                        vipExpireTime,
                        lifelong
                    )
                    SpUtils.putObject(
                        userInfo,
                        AppConst.userDataKey
                    )
                    // The token timestamp marks when the current access token was obtained;
                    // refreshToken updates it the same way.
                    SpUtils.putLong(AppConst.tokenLastTimeKey, System.currentTimeMillis())
                    // Posting the current time gives the LiveData a new value on each login,
                    // signalling observers to re-read the user.
                    App.appViewModel.userChangeTime.postValue(System.currentTimeMillis())
                    return userInfo
                }
            }
        }
        return null
    }

    suspend fun getMemPackages(): ArrayList<PackageResponse>? {
        // Packages can be fetched without a login, in which case token and identifier are both
        // sent as null.
        val result = if (userInfo == null) {
            UserDataRepository.getMemPackages(null, null)
        } else {
            UserDataRepository.getMemPackages(userInfo!!.accessToken, userInfo!!.identifier)
        }
        if (result.code == ApiResult.SUCCESS_CODE) {
            return result.data
        }
        return null
    }

    suspend fun getVipOrderInfo(outTradeNo: String): ActivityResultCallback2? {
        // Reads the field directly, so without a prior login or getUserInfo call this returns null
        // and makes no request.
        val accessToken = userInfo?.accessToken ?: return null
        val result = UserDataRepository.getVipOrderInfo(accessToken, outTradeNo)
        if (result.code == ApiResult.SUCCESS_CODE) {
            result.data?.let {
                return it
            }
        }
        return null
    }

    suspend fun buyVip(packageId: Int, numberId: Int): PayOrderInfo? {
        // refreshToken reloads the stored user and renews the access token before it is read
        // below, and getChannel finishes before the request is built.
        refreshToken()
        getChannel()
        val accessToken = userInfo?.accessToken ?: return null
        val buyVipInfo = BuyVipRequest(
            packageId,
            null,
            DeviceInfo.getOaid(),
            DeviceInfo.getAndroidId(),
            identifier = userInfo!!.identifier,
            if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
                DeviceInfo.deviceId!!
            } else {
                DeviceInfo.getDeviceId().also { DeviceInfo.deviceId = it }
            },
            0,
            numberId
        )
        val result = UserDataRepository.buyVip(accessToken, buyVipInfo)
        if (result.code == ApiResult.SUCCESS_CODE) {
            result.data?.let {
                return it
            }
        }
        return null
    }

    // 首次从服务器获取来源渠道并保存，渠道变化时通知渠道SDK
    private suspend fun getChannel() {
        // The flag is set only after a non-empty channel comes back, so a failure or empty answer
        // leads to another attempt on the next purchase.
        if (!SpUtils.getBoolean("VIP_FIRST_SOURCE_CHANNEL")) {
            withIO {
                // Exceptions are logged and swallowed, so a failed channel lookup does not abort
                // buyVip.
                runCatching {
                    val channel = DeviceInfo.getChannel()
                    val channelInfo = DataRepository.login(
                        "",
                        DeviceInfo.getOaid(),
                        DeviceInfo.getAndroidId(),
                        channel
                    )
                    val data = channelInfo?.data
                    if (data != null) {
                        val sourceChannel = data.sourceChannel
                        if (!TextUtils.isEmpty(sourceChannel)) {
                            SpUtils.putBoolean("VIP_FIRST_SOURCE_CHANNEL", true)
                            // The stored channel defaults to the build channel: with build channel
                            // "a", nothing stored and a server answer of "b", oldChannel is "a"
                            // and the SDK is notified.
                            val oldChannel = SpUtils.getString("sourceChannel", channel)
                            UserAgentCache.sourceChannel = sourceChannel
                            SpUtils.putString("sourceChannel", UserAgentCache.sourceChannel ?: "")
                            if (sourceChannel != oldChannel) {
                                ChannelReporter.onChannelChanged(BaseApp.getApplication())
                            }
                        }
                    }
                }.onFailure { logThrowable(it, null) }
            }
        }
    }

    fun getUserInfo(): UserData? {
        // A stored user is cached into userInfo, so later direct reads of the field see it.
        if (userInfo != null) {
            return userInfo
        }
        val userData =
            SpUtils.getObject(UserData::class.java, AppConst.userDataKey) as UserData?
        userInfo = userData
        return userData
    }

    fun isLoggedIn(): Boolean {
        return getUserInfo() != null
    }

    fun isVipStatusOn():Boolean{
        // Only the status flag counts here; unlike isVip, an expiry time alone is not enough.
        return userInfo?.vipStatus == 1
    }

    fun isVip(): Boolean {
        // True if status is 1 or any non-zero expiry is recorded, e.g. vipStatus 0 with
        // vipExpireTime 5 still returns true; with no user in memory both checks fail.
        if (userInfo?.vipStatus == 1 ||
            (userInfo?.vipExpireTime != null && userInfo?.vipExpireTime != 0L)
        ) {
            return true
        }
        return false
    }

    fun isLifelongVip(): Boolean {
        // Requires both an active status and the lifelong flag.
        val userData = userInfo ?: return false
        return userData.vipStatus == 1 && userData.lifelong
    }

    suspend fun refreshUserData() {
        // Only a user already in memory is refreshed; the access token itself is not renewed here.
        val accessToken = userInfo?.accessToken ?: return
        val result = UserDataRepository.getUserInfo(accessToken)
        if (result.code == ApiResult.SUCCESS_CODE) {
            result.data?.let {
                with(it) {
                    // Fields are updated in place, keeping the existing tokens and ids; unlike
                    // login, no userChangeTime is posted.
                    userInfo!!.nickname = nickname
                    userInfo!!.profilePhoto = profilePhoto
                    userInfo!!.vipStatus = vipStatus
                    userInfo!!.vipExpireTime = vipExpireTime
                    userInfo!!.vipStartTime = vipStartTime
                    userInfo!!.lifelong = lifelong
                    SpUtils.putObject(
                        userInfo,
                        AppConst.userDataKey
                    )
                }
            }
        }
    }

    //账户注销
    suspend fun deleteUserService() {
        val accessToken = userInfo?.accessToken ?: return
        userInfo = null
        val result = UserDataRepository.logout(accessToken)
        if (result.code == ApiResult.SUCCESS_CODE) {
            userInfo = null
            // On success the stored user is cleared too, then logout is announced on the event bus
            // and through userChangeTime.
            SpUtils.putObject(
                null,
                AppConst.userDataKey
            )
            LiveEventBus.get<Any>("event_user_logout").post(null)
            App.appViewModel.userChangeTime.postValue(System.currentTimeMillis())
        }
    }

    suspend fun refreshToken() {
        // Loads the stored user first, so a refresh works right after process start, before
        // anything else has read storage.
        getUserInfo()
        val refreshToken = userInfo?.refreshToken ?: return
        val result = UserDataRepository.refreshToken(refreshToken)
        if (result.code == ApiResult.SUCCESS_CODE) {
            result.data?.let {
                with(it) {
                    userInfo?.accessToken = accessToken!!
                    // The it. prefix is needed because inside with(it) the bare name would resolve
                    // to the local refreshToken above, not to the new token.
                    userInfo?.refreshToken = it.refreshToken!!
                    SpUtils.putObject(
                        userInfo,
                        AppConst.userDataKey
                    )
                    SpUtils.putLong(AppConst.tokenLastTimeKey, System.currentTimeMillis())
                    App.appViewModel.userChangeTime.postValue(System.currentTimeMillis())
                }
            }
        }
    }

    @JvmStatic
    fun reportBaiduSdkNews(reportType: String, clientCategory: String) {
        val activeOrSlient = reportType
        val infokey = "mainBaiduNews"
        val channelId = 0
        // Runs on GlobalScope, so the caller, including Java code through JvmStatic, returns at
        // once and the result is never observed.
        GlobalScope.launch {
            DataRepository.sendFeedbackRecord(
                activeOrSlient,
                infokey,
                clientCategory,
                channelId,
                null
            )
        }
    }
}
