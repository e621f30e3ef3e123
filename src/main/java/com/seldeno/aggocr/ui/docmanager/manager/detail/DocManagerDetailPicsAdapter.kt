/*
 * Shows a document's pages as a draggable grid, loading each page's cropped image with Glide and
 * labelling it with a two-digit position. The adapter also keeps a selection mode, built from the
 * editMode flag, each item's selected flag and a running selectedCount. Entering and leaving edit
 * mode redraws every row, and toggling one item redraws only that row.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.seldeno.quickocr.R
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DocManagerDetailPicsAdapter :
    BaseQuickAdapter<DocPicsBean, BaseViewHolder>(R.layout.item_doc_pic), DraggableModule {

    @JvmField var editMode = false
    var selectedCount = 0

    init {
        addChildClickViewIds(R.id.fl_check)
    }

    override fun convert(holder: BaseViewHolder, item: DocPicsBean) {
        val ivImg = holder.getView<ImageView>(R.id.iv_pic)
        val croppedPath = item.docPics.cropedFilterPath
        val signature = item.docPics.picSignature
        Glide.with(context)
            .load(croppedPath)
            .placeholder(R.drawable.ic_default_img)
            .centerCrop()
            .signature(ObjectKey(signature ?: croppedPath))
            .into(ivImg)
        // The label comes from indexOf, so it follows list order, and equal items share the first
        // match's number: position 4 shows "05" and position 12 shows "12".
        val index = data.indexOf(item) + 1
        val indexStr = if (index < 10) "0$index" else index.toString()
        holder.setText(R.id.tv_pic_index, indexStr)

        val flCheck = holder.getView<FrameLayout>(R.id.fl_check)
        val checkBox = holder.getView<CheckBox>(R.id.cb_check)
        checkBox.isChecked = item.selected
        // The check overlay only appears in edit mode, though the checkbox state is bound either
        // way.
        if (editMode) {
            flCheck.visibility = View.VISIBLE
        } else {
            flCheck.visibility = View.GONE
        }
    }


    /**
     * This leaves edit mode as well as clearing every flag, and it resets the count to match.
     */
    fun clearSelection() {
        editMode = false
        data.forEach { it.selected = false }
        selectedCount = 0
        notifyDataSetChanged()
    }

    var isEditMode: Boolean
        get() = editMode
        set(value) { editMode = value }

    fun toggleEditMode() {
        if (editMode) clearSelection() else { editMode = true; notifyDataSetChanged() }
    }

    fun isSelected(position: Int) = data[position].selected

    fun toggleSelection(position: Int) {
        val item = data[position]
        item.selected = !item.selected
        // The count is adjusted by one rather than recounted, so it stays right only if it agreed
        // with the flags beforehand.
        if (item.selected) selectedCount++ else selectedCount--
        notifyItemChanged(position)
    }

    /**
     * Unlike the other selection methods, these set the flags and count without calling notify.
     */
    fun selectAll() {
        data.forEach { it.selected = true }
        selectedCount = data.size
    }

    fun unselectAll() {
        data.forEach { it.selected = false }
        selectedCount = 0
    }
}
