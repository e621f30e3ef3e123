/*
 * Binds camera tab names, drawing the tab whose adapter position equals selectedPosition in white
 * and every other tab in grey; the default of -1 leaves all tabs grey.
 */
package com.seldeno.aggocr.ui.camera

import android.graphics.Color
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CameraTabAdapter : BaseQuickAdapter<CameraTabData, BaseViewHolder>(R.layout.item_camera_tab, null) {

    var selectedPosition: Int = -1

    override fun convert(holder: BaseViewHolder, item: CameraTabData) {
        holder.setText(R.id.tv_tab_name, item.name)
        holder.setTextColor(R.id.tv_tab_name, if (holder.adapterPosition == selectedPosition) Color.WHITE else Color.parseColor("#999999"))
    }
}
