package com.seldeno.aggocr.ui.messureHeight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldeno.quickocr.R

/**
 * Step indicator: item n is step n. Steps up to the current one (height: stage, area: selectedMode)
 * are shown selected; the line after the last step is hidden.
 */
class MessurePosiAda : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_messure_height_posi) {
    var stage = 0
    var selectedMode = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.posi_text, item.toString())
        holder.getView<android.view.View>(R.id.posi_text).isSelected = item - 1 <= maxOf(stage, selectedMode)
        holder.setGone(R.id.posi_line, item == data.size)
    }
}
