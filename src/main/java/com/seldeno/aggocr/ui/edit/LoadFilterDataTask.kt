/*
 * Builds the filter choices for the edit screen from the first picture's originBitmap: original,
 * enhanced and black-and-white, each tagged with its DocPics id.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggcv.BitmapUtil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics

class LoadFilterDataTask(private val model: PicsEditViewModel) {

    suspend fun run(): ArrayList<PicEditFilter> {
        val filterList = arrayListOf<PicEditFilter>()
        val picEditData = model.picEditDataList.value
        // A null or empty list yields an empty result, and any later pictures are ignored.
        if (picEditData != null && model.picEditDataList.value!!.size != 0) {
            //获取第一个 图片信息
            val bitmap = model.picEditDataList.value!![0].originBitmap!!
            //原图
            filterList.add(PicEditFilter(DocPics.ID_ORIGIN, "原图", bitmap))
            //增强
            val maggicBitmap = BitmapUtil.maggicFilter(bitmap)
            filterList.add(PicEditFilter(DocPics.ID_ENHANCE, "增强", maggicBitmap))
            //黑白
            val bwBitmap = BitmapUtil.blackAnWhiteFilter(bitmap)
            filterList.add(PicEditFilter(DocPics.ID_BLACK_WHITE, "黑白", bwBitmap))
        }
        return filterList
    }
}
