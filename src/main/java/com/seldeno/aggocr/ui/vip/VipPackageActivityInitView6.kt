/*
 * Observes the package list. It fills the adapter and preselects the package flagged mostSelect
 * when nothing is chosen yet, then refreshes the VIP bar. When the lifetime-coupon switch is on
 * and an active package exists, it shows the coupon strip with the price difference and starts the
 * countdown coroutine; otherwise it hides the strip.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.aggocr.AppConst
import kotlin.jvm.internal.Ref
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.utils.SpUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class VipPackageActivityInitView6(private val activity: VipPackageActivity) : (ArrayList<VipPackage?>?) -> Unit {
    override fun invoke(list: ArrayList<VipPackage?>?) {
        activity.vipAdapter.setList(list)
        // A selectedPosition of -1 means nothing is chosen yet, so a user's earlier pick survives
        // a list refresh. If several packages are flagged, selectPlan runs for each and the last
        // one wins.
        if (activity.vipAdapter.selectedPosition == -1) {
            list?.forEach { pkg ->
                if (pkg?.mostSelect == true) {
                    VipPackageActivity.selectPlan(
                        activity,
                        list.indexOf(pkg)
                    )
                }
            }
        }

        if(!activity.isRefreshing) {
            activity.isRefreshing = true
        }
        activity.updateBarVipInfo()
        activity.vipAdapter.hasLimitedTimeOffer = activity.viewModel.hasActivePackage()
        if (SpUtils.getBoolean("ocr_lifetimevip_coupon_switch") && activity.viewModel.hasActivePackage()) {
            activity.mBinding.couponLayout.setVisible()
            var lastTime = SpUtils.sharedPreferences?.getLong(AppConst.couponLastTimeKey, 0L) ?: 0L
            var time = activity.viewModel.packages.value?.firstOrNull { it?.packageType == 4 }?.countdown ?: 0
            activity.viewModel.getActivePackage()?.let {
                val priceDiff = it.originalPrice - it.currentPrice
                val numberFormat = NumberFormat.getInstance(Locale.US)
                numberFormat.isGroupingUsed = false // 移除千分位分组（如 1,234.5）
                numberFormat.roundingMode = RoundingMode.HALF_UP // 四舍五入（保留2位小数的标准方式）
                numberFormat.minimumIntegerDigits = 1 // 整数位至少1位（避免 ".14"）
                numberFormat.minimumFractionDigits = 2 // 强制保留2位小数（30 → 30.00）
                numberFormat.maximumFractionDigits = 2 // 最多保留2位（避免 3.14159 → 3.14159）
                // The US locale and disabled grouping keep the text parseable by BigDecimal; e.g.
                // a difference of 30 formats as "30.00", strips to "30" and shows "减30元", while
                // 12.5 gives "12.50" then "12.5".
                var format = numberFormat.format(priceDiff)
                var newString = BigDecimal(format).stripTrailingZeros().toPlainString()
                newString = "减${newString}元"
                activity.mBinding.couponDiffText.setText(newString)
            }
            // The job is kept in paySuccessJob on the activity; lastTime and time go in as mutable
            // Ref boxes and are 0 when the stored time or the type-4 package's countdown is
            // missing.
            activity.paySuccessJob = GlobalScope.launch {
                countdownCoroutine(activity, Ref.LongRef().also { it.element = lastTime }, Ref.IntRef().also { it.element = time })
            }
        } else{
            activity.mBinding.couponLayout.setGone()
        }
    }
}
