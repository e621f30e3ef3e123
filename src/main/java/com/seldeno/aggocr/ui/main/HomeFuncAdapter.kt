/*
 * Binds home feature entries into item_home_func rows, filling icon, name and description and
 * toggling a hot tag per item.
 */
package com.seldeno.aggocr.ui.main

import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeFuncAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_func) {

    /**
     * The list is typed Any, but each item is cast to HomeFunc, so any other type throws
     * ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        (item as HomeFunc).let { data ->
            holder.apply {
                setImageResource(R.id.iv_fun_icon, data.icon)
                    .setText(R.id.tv_fun_name, data.name)
                    .setText(R.id.tv_fun_desc, data.desc)
                setVisible(R.id.tv_hot_tag, data.isShowHotTag)
            }

        }

    }

}
