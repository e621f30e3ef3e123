/*
 * Refreshes the user data, then asks for the remaining scan count with the refreshed access token
 * and posts it to remainingCount, with negatives raised to 0 and missing data posted as -1.
 */
package com.seldeno.aggocr.ui.edit

import app.log.LogUtil
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController

suspend fun PicsEditViewModel.checkUserInfoAndTextCount1() {
    // Must run first so the token read below is current; the !! throws if userInfo is still null.
    UserDataController.refreshUserData()

    val value = DataRepository.scanSurplus(
        accessToken = UserDataController.userInfo!!.accessToken
    )
    LogUtil.logDebug(
        tag = TAG,
        msg = "当前用户剩下次数：tempCount = ${value.data}"
    )
    if (value.data != null) {
        if (value.data!! < 0) value.data = 0
        remainingCount.postValue(value.data)
    } else {
        // 请求剩下次数接口失败
        remainingCount.postValue(-1)
    }

}
