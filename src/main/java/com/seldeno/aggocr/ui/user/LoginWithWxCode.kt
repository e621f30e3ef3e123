/*
 * Logs in with a code only after checkUnionId finds a device id; otherwise it clears userInfo and
 * loginState just as clearLoginState does.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.data.UserDataController
import app.log.LogUtil

suspend fun UserFragViewModel.login(wxLoginCode: String) {
    LogUtil.logDebug(TAG, "login --- 111")
    if (!checkUnionId()) {
        userInfo.value = null
        loginState.postValue(null)
        return
    }
    // Whatever login returns, including null, becomes the new userInfo.
    val userData = UserDataController.login(wxLoginCode)
    LogUtil.logDebug(TAG, "login --- 222")
    userInfo.value = userData
}
