/*
 * Shows each DocPicsTextBean's image from cropedFilterPath in the page's ImageView with Glide,
 * fitted to the view, with a default drawable shown while it loads.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsTextBean
import com.seldeno.quickocr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DocManagerTextPicAdapter :
    BaseQuickAdapter<DocPicsTextBean, BaseViewHolder>(R.layout.item_doc_manager_text_pic, null) {
    override fun convert(holder: BaseViewHolder, item: DocPicsTextBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_pic)

        Glide.with(context)
            .load(item.docPics.cropedFilterPath)
            .placeholder(R.drawable.ic_default_img)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
