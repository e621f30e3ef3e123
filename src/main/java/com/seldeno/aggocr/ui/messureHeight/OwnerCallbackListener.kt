/*
 * One object serves two callbacks and casts owner differently in each, so owner must be the type
 * the invoked path expects. A granted permission result starts the camera, and a child click on
 * i_konw dismisses the dialog.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.view.View
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapter.listener.OnItemChildClickListener
import permission.ResultCallback
import java.util.ArrayList

/**
 * owner 为 MessureHeightAc（权限回调）或 TipsDialog（子项点击）
 */
class OwnerCallbackListener(val owner: Any) : OnItemChildClickListener, ResultCallback {
    override fun onResult(granted: Boolean, selectedList: ArrayList<*>, unselectedList: ArrayList<*>) {
        val ac = owner as MessureHeightAc
        // A denied result does nothing.
        if (granted) ac.startCamera()

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val dialog = owner as ConditionalDialog
        when (view.id) {
            R.id.i_konw -> dialog.dismiss()
        }
    }


}
