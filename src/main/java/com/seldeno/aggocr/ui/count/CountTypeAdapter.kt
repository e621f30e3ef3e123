package com.seldeno.aggocr.ui.count

import app.ui.CountType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldeno.quickocr.R

/**
 * One row per count type; the row layout itself shows the type.
 */
class CountTypeAdapter : BaseQuickAdapter<CountType, BaseViewHolder>(R.layout.item_count_type_select) {
    override fun convert(holder: BaseViewHolder, item: CountType) {
    }
}
