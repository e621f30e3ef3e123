/*
 * Holds user LiveData and makes sure a device id exists before login. userInfo carries the current
 * UserData, and loginState receives null posts when login is cleared. checkUnionId fills
 * DeviceInfo.deviceId from ChannelUtils, and if it is still empty, calls
 * UnionIdHttp.requestUnionId and polls.
 */
package com.seldeno.aggocr.ui.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.delay
import app.imagescan.UserData
import unionid.report.ChannelUtils
import unionid.report.UnionIdHttp
import app.log.DeviceInfo
import app.log.LogUtil

class UserFragViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<UserData?>()
    val loginState = MutableLiveData<Any?>()


    override fun refresh() {
        userInfo.value = UserDataController.getUserInfo()
    }

    /**
     * Suspends for up to about three seconds when no id is found at first.
     */
    suspend fun checkUnionId() : Boolean {
        if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
            DeviceInfo.deviceId = ChannelUtils.getDeviceId(BaseApp.appContext)
        }

        //重试三次获取unionID
        if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
            LogUtil.logDebug(TAG, "UserFragViewModel checkUnionId   90  请求 unionId")
            UnionIdHttp.requestUnionId()
            // Three one-second waits (i = 0, 1, 2), reading the id again each time and returning
            // true as soon as it is non-empty.
            for (i in 0..2) {
                delay(1000L)
                if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
                    DeviceInfo.deviceId = ChannelUtils.getDeviceId(BaseApp.appContext)
                }

                if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
                    return true
                }
            }
        }

        if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
            DeviceInfo.deviceId = ChannelUtils.getDeviceId(BaseApp.appContext)
        }
        // The result only says whether deviceId is non-empty.
        val isHaveUnionId = !TextUtils.isEmpty(DeviceInfo.deviceId)
        LogUtil.logDebug(TAG, "UserFragViewModel checkUnionId  102 unionId最终结果 isHaveUnionId = $isHaveUnionId ")
        return isHaveUnionId
    }
}
