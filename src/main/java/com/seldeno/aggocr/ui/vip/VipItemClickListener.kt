/*
 * Adapter item-click listener that passes only the tapped position to
 * VipPackageActivity.selectPlan and ignores the adapter and view arguments.
 */
package com.seldeno.aggocr.ui.vip

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class VipItemClickListener : OnItemClickListener {
    val activity: VipPackageActivity

    constructor(activity: VipPackageActivity) {
        this.activity = activity
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        VipPackageActivity.selectPlan(this.activity, position)
    }
}
