/*
 * Asks UserDataController to refresh, then publishes its getUserInfo result to userInfo.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.data.UserDataController

suspend fun UserFragViewModel.refreshUserData() {
    UserDataController.refreshUserData()
    userInfo.value = UserDataController.getUserInfo()
}
