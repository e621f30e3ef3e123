/*
 * Keeps one selected filter id, ID_ORIGIN at first, and redraws the whole list whenever it
 * changes. convert puts the highlight background on the matching item and clears it with resource
 * 0 on the others, so recycled views never keep a stale highlight.
 */
package com.seldeno.aggocr.ui.edit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.quickocr.R

/**
 * Filter previews; the one whose filterId is selected is highlighted.
 */
class PicsEditFilterAdapter : BaseQuickAdapter<PicEditFilter, BaseViewHolder>(R.layout.item_pic_edit_filter) {

    private var selectedFilterId = DocPics.ID_ORIGIN

    override fun convert(holder: BaseViewHolder, item: PicEditFilter) {
        holder.setImageBitmap(R.id.iv_pic, item.filterBitmap)
        holder.setText(R.id.tv_name, item.filterName)
        holder.setBackgroundResource(R.id.iv_pic, if (item.filterId == selectedFilterId) R.drawable.bg_pic_edit_filter_seleted else 0)
    }

    fun setMode(filterId: Int) {
        selectedFilterId = filterId
        notifyDataSetChanged()
    }

    fun getSelectedFilterId(): Int = selectedFilterId

    /**
     * These three names each just call setMode.
     */
    fun notifyFilterChanged(filterId: Int) = setMode(filterId)

    fun updateSelected(filterId: Int) = setMode(filterId)

    fun setDocType(filterId: Int) = setMode(filterId)
}
