/*
 * Binds each DocBean to a document row and keeps a count of selected rows. convert fills the
 * cover, name, time, picture count, type label and check box. toggleCheck and clearChecks change
 * the selected flags, adjust checkedCount and request a rebind so the box follows. The count is
 * kept by hand rather than recounted from data, so any caller that sets flags or replaces the list
 * must keep it in step.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import android.util.TypedValue
import com.seldeno.aggocr.databinding.ItemDocManagerBinding
import com.seldeno.aggocr.ui.docmanager.manager.data.DocBean
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import java.text.SimpleDateFormat
import java.util.Date

class DocManagerAdapter : BaseQuickAdapter<DocBean, BaseDataBindingHolder<ViewDataBinding>>
    (R.layout.item_doc_manager) {

    init {
        // Taps on fl_check go to the item child click listener, not to the row's item click
        // listener.
        addChildClickViewIds(R.id.fl_check)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: DocBean) {
        val docWithPics = item.docWithPics
        //更新UI
        // Held as the ViewDataBinding base: the compiler does not take the source-built
        // binding classes as within BRVAH's bound.
        (holder.dataBinding as ItemDocManagerBinding?)?.run {
            // Only the first picture is the cover. With no pictures, the row's image is cleared.
            val docPics = if (docWithPics.pics.isEmpty()) null else docWithPics.pics[0]
            // Without this, a recycled holder keeps showing the previous row's cover or its
            // pending load.
            if (docPics == null) {
                Glide.with(context).clear(docImg)
            }
            docPics?.let {
                // 封面图：居中裁剪 + 6dp 圆角
                val request = Glide.with(context)
                    .load(it.cropedFilterPath)
                    .placeholder(R.drawable.ic_default_img)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 6f,
                                BaseApp.instance.resources.displayMetrics
                            ).toInt()
                        )
                    )
                // With no disk cache, the file is decoded again on each memory cache miss. A
                // non-null picSignature gives each value its own cache key, so a changed value
                // loads the file anew.
                request.diskCacheStrategy(DiskCacheStrategy.NONE)
                it.picSignature?.let { signature ->
                    request.signature(ObjectKey(signature))
                }
                request.into(docImg)
            }
            //文档名称
            docName.text = docWithPics.doc.name
            //文档时间
            docTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(docWithPics.doc.time))
            //文档中图片数量
            val picCount = if (docWithPics.doc.type == 4
                || docWithPics.doc.type == 5) {
                "1"
            } else {
                "${docWithPics.pics.size}"
            }
            // Types 4 and 5 always show 1: a type 5 document with two pictures shows "1", while a
            // type 0 document with two pictures shows "2".
            this.picCount.text = picCount
            checkBox.isChecked = item.selected
            //文档类型
            val docTypeContent = when(docWithPics.doc.type) {
                0 -> "文档扫描"
                1 -> "文字识别"
                2 -> "钢筋扫描"
                3 -> "面积测量"
                4, 5 -> "身份证"
                6 -> "植物识别"
                else -> "文档扫描"
            }
            this.docTypeContent.text = docTypeContent
        }
    }
    /**
     * Flips the flag and moves checkedCount by one, never below zero. position must be a valid
     * index into data.
     */
    fun toggleCheck(position: Int) {
        val docBean = data[position]
        docBean.selected = !docBean.selected
        if (docBean.selected) {
            checkedCount++
        } else {
            if (checkedCount > 0) {
                checkedCount--
            }
        }
        notifyItemChanged(position)
    }

    var checkedCount = 0
    /**
     * Unselects every row and redraws them all, since any row may have changed.
     */
    fun clearChecks() {
        data.forEach {
            it.selected = false
        }
        checkedCount = 0
        notifyDataSetChanged()
    }
}
