/*
 * Binds each gallery item to a grid cell: Glide loads the picture from its path with a
 * placeholder, and the checkbox mirrors the selected flag, so the activity must notify the adapter
 * after changing that flag.
 */
package com.seldeno.aggocr.ui.mediaselector

import android.widget.CheckBox
import android.widget.ImageView
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MediaSelectorAdapter : BaseQuickAdapter<GalleryItemData, BaseViewHolder>(R.layout.item_media_selector) {

    override fun convert(holder: BaseViewHolder, item: GalleryItemData) {
        val iv_pic = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(context)
            .load(item.path)
            .placeholder(R.drawable.ic_default_img)
            .into(iv_pic)
        holder.getView<CheckBox>(R.id.checkbox).isChecked = item.selected
    }

}
