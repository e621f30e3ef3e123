/*
 * Shows a list of text entries as item_ad_permission rows, optionally prefixed with a number. The
 * init block converts fixed dp sizes to pixels once, and convert applies them as padding, with top
 * padding only on the first row.
 */
package com.seldeno.aggocr.ad.dialog

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CleanAdPermissionAdapter(context: Context, list: ArrayList<Any?>, val showNumber: Boolean) : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_ad_permission, list) {
    var topPadding = 0
    var bottomPadding = 0
    var sidePadding = 0
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val info : CharSequence = item as CharSequence
        // The position is found with indexOf, so duplicate entries all take the index of the first
        // copy.
        val position = data.indexOf(info)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val bottomPadding = bottomPadding
        val sidePadding = sidePadding
        // Only row 0 gets the top gap; the other rows start flush.
        if (position == 0) {
            tvName.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
        } else {
            tvName.setPadding(sidePadding, 0, sidePadding, bottomPadding)
        }
        var text: String
        if(showNumber){
            // For example, the third entry "Camera" shows as "3.Camera".
            text = "${position + 1}.${info}"
        } else {
            text = "${info}"
        }
        helper.setText(R.id.tv_name, text)
    }

    init {
        // Converts dp to pixels using the screen density and truncates the result; 24dp at density
        // 2.0 gives 48px.
        var size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f,
                context.resources.displayMetrics).toInt()
        topPadding = size
        size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f,
                context.resources.displayMetrics).toInt()
        bottomPadding = size
        size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                context.resources.displayMetrics).toInt()
        sidePadding = size
    }
}
