/*
 * Binds each recognition match as a row showing its 1-based rank, its name and its score as a
 * percentage with one decimal.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DocPlantDetailResultAdapter :
    BaseQuickAdapter<DocPlantDetailResult, BaseViewHolder>(R.layout.item_doc_plant) {
    override fun convert(holder: BaseViewHolder, item: DocPlantDetailResult) {
        holder.setText(
            R.id.tv_num, (holder.adapterPosition + 1).toString()
        )
        holder.setText(R.id.tv_name, item.name)
        // percent is a fraction, so 0.8734 shows "87.3%". No locale is passed, so the decimal
        // separator follows the device's locale.
        val percentStr = String.format("%.1f%%", item.percent * 100)
        holder.setText(R.id.tv_similarity, percentStr)
    }
}
