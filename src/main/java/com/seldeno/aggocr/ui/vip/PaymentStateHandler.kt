/*
 * Reports the result of a membership refresh. A status equal to the view model's paidStatus gets a
 * centered custom success toast and a refreshed pay button; 0 gets a long failure toast. Both
 * branches dismiss loading.
 */
package com.seldeno.aggocr.ui.vip

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.seldeno.lib_base.ext.dismissLoading

/**
 * 会员状态刷新后的结果回调。
 *
 * 分支：
 *   - `num == paidStatus` → 成功 Toast + 更新支付按钮
 *   - `num == 0`  → 失败 Toast（提示退出 app 重新进入）
 */
class PaymentStateHandler(
    private val activity: VipPackageActivity
) : (Int?) -> Unit {
    override fun invoke(num: Int?) {
        if (num != null && num == activity.viewModel.paidStatus) {
            // The toast uses a view inflated from snacbar_black_layout, with its toast_text label
            // holding the message.
            val toast = Toast(activity)
            val inflate = LayoutInflater.from(activity)
                .inflate(com.seldeno.quickocr.R.layout.snacbar_black_layout, null)
            (inflate.findViewById<View>(com.seldeno.quickocr.R.id.toast_text) as TextView).text = "支付成功"
            toast.view = inflate
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
            activity.updatePayButton()
            dismissLoading()
        } else if (num != null && num == 0) {
            Toast.makeText(activity.applicationContext, "更新信息失败，请退出app重新进入", Toast.LENGTH_LONG).show()
            dismissLoading()
        }
    }
}
