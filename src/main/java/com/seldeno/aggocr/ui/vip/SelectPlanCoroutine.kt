/*
 * Selects a package and starts payment. After a back press it pays for the active package;
 * otherwise it pays for the adapter's selection.
 */
package com.seldeno.aggocr.ui.vip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 非终身会员时选中套餐并发起支付。
 *
 * 若有 selectedItemType：先定位并选中对应套餐，定位到的套餐类型不一致则结束；
 * 之后从返回键进入时按当前生效套餐支付，否则按当前支付渠道支付。
 */
internal suspend fun selectPlanCoroutine(activity: VipPackageActivity) {
    if (activity.selectedItemType != -1) {
        val position: Int = withContext(Dispatchers.IO) { findPosition(activity) }
        val type: Int? = activity.viewModel.packages.value?.get(position)?.id
        VipPackageActivity.selectPlan(activity, position)
        // Stops without paying when the package found differs from selectedItemType, for example
        // when only the mostSelect fallback matched.
        if ((type == null || activity.selectedItemType != type) && activity.selectedItemType != -1) {
            return
        }
    }
    if (activity.fromBackPress) {
        val model = activity.viewModel
        activity.startPay(activity.paymentChannel, model.packages.value!!.indexOf(model.getActivePackage()))
        // Cleared so that later calls pay for the adapter's selection.
        activity.fromBackPress = false
    } else {
        activity.startPay(activity.paymentChannel, activity.vipAdapter.selectedPosition)
    }
}
