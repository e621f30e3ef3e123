/*
 * Sizes VIP screen views from measured widths, so it must run after layout. Mode 0 widens the pay
 * content by its shadow on both sides; other modes give each package item a third of the list's
 * usable width.
 */
package com.seldeno.aggocr.ui.vip

import com.seldeno.lib_base.ext.setWidth
import util.AdLog

class VipPackageLayoutTask(private val activity: VipPackageActivity, val mode: Int) : Runnable {
    override fun run() {

        when (mode) {
            0 -> {
                //设置宽度为root宽度加阴影宽度

                activity.mBinding.payContentLayout.setWidth((activity.mBinding.rootLayout.measuredWidth + activity.mBinding.payContentLayout.shadowLimit * 2).toFloat().toInt())

            }

            else -> {
                val adapter = activity.vipAdapter

                val binding = activity.mBinding
                val rvWidth =
                    binding.vipPackageList.measuredWidth - binding.vipPackageList.paddingLeft - AdLog.dp2px(3)
                // Integer division drops the remainder, so 950 px of usable width gives 316 px per
                // item.
                val itemWidth = rvWidth / 3

                // Rebinds the whole list only when the width has actually changed.
                if (itemWidth != adapter.itemWidth){
                    adapter.itemWidth = itemWidth
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }
}
