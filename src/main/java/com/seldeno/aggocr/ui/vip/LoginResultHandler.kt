/*
 * Handles incoming UserData without reading it. It swaps the open loading indicator for a new one,
 * zeroes the view model's retryCount and reloads the member packages.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.showLoading
import app.imagescan.UserData

/**
 * 收到数据后的回调：
 *   1. 关闭当前 loading
 *   2. 显示「加载中」loading
 *   3. 重置刷新计数并重新拉取会员套餐
 */
class LoginResultHandler(
    private val activity: VipPackageActivity
) : (UserData) -> Unit {
    override fun invoke(userData: UserData) {
        dismissLoading()
        activity.showLoading("加载中")
        val model = activity.viewModel
        model.retryCount = 0
        model.refreshMemberPackage()
    }
}
