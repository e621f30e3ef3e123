/*
 * Binds SetConfig rows to item_user_set, setting each row's icon and title; the adapter starts
 * with null initial data.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserSetAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_user_set, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // An item that is not a SetConfig makes this cast throw ClassCastException.
        val config = item as SetConfig
        holder.apply {
            setImageResource(R.id.icon_img, config.iconResId)
            setText(R.id.title_tv, config.titleStr)
        }
    }
}
