/*
 * Binds certificate scan options, given as action strings, to an icon and a label, and outlines
 * the item at selectedPosition; the first item starts out selected.
 */
package com.seldeno.aggocr.ui.camera

import android.graphics.Color
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CertificateScanAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_certificate_scan, null) {

    var selectedPosition:Int = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val index = CameraActivity.defaultIndex
        // Only these two action strings set an icon and text. Any other item keeps whatever the
        // reused holder showed before.
        if (item == "ACTION_SCAN_IDCARD_SIDE"){
            holder.setImageResource(R.id.certificate_image, R.mipmap.icon_scan_idcard_side)
            holder.setText(R.id.certificate_text, R.string.scan_idcard_side)
        }else if (item == "ACTION_SCAN_IDCARD_DOU_SIDE"){
            holder.setImageResource(R.id.certificate_image, R.mipmap.icon_scan_idcard_dou_side)
            holder.setText(R.id.certificate_text, R.string.scan_idcard_dou_side)
        }
        // Both branches set the background, so a reused holder never keeps a stale selection
        // outline.
        if (selectedPosition == holder.adapterPosition) {
            holder.setBackgroundResource(R.id.certificate_image, R.drawable.certificate_select)
        } else {
            holder.setBackgroundColor(R.id.certificate_image, Color.TRANSPARENT)
        }
    }

}
