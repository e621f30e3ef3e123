/*
 * Clears login state: userInfo is set to null at once, which LiveData allows only on the main
 * thread, while loginState is posted as null.
 */
package com.seldeno.aggocr.ui.user

// 清除登录状态
suspend fun UserFragViewModel.clearLoginState() {
    userInfo.value = null
    loginState.postValue(null)
}
