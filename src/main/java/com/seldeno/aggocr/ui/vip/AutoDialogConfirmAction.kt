/*
 * Acts as the agreement dialog's confirm callback: it ticks the agreement box, buys the adapter's
 * selected package through the current channel, then closes the dialog.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.ui.user.AutoAgreementDia

/**
 * 自动订阅协议弹窗的「同意」按钮回调。
 *
 * 行为：勾选协议 checkbox → 发起购买流程 → 关闭协议弹窗。
 */
class AutoDialogConfirmAction(
    private val activity: VipPackageActivity,
    private val dialog: AutoAgreementDia
) : () -> Unit {
    override fun invoke() {
        activity.binding.checkBox.isChecked = true
        activity.purchaseItem(activity.paymentChannel, activity.vipAdapter.selectedPosition)
        dialog.dismiss()
    }
}
