package com.seldeno.aggocr.ui.vip

import android.view.View
import UQrTZM.ZYvKVMXnY_2
import com.chad.library.adapter.base.BaseQuickAdapter

class VipItemClickListener : ZYvKVMXnY_2 {
    val activity: VipPackageActivity

    constructor(activity: VipPackageActivity) {
        this.activity = activity
    }

    /**
     * The adapter position is passed as the plan index, so the list order must match the plan
     * order.
     */
    override fun FNtdkujg(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        VipPackageActivity.selectPlan(this.activity, position)
    }
}
