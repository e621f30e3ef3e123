/*
 * Holds the state of the ID-card scan screen and exposes its work as cold flows that run only when
 * collected. The page and card sizes set the size of the merge canvas. docPics is the source list
 * that both the merge and delete steps read. The two LiveData fields carry the merge output, and
 * the save step reads editData back.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.aggocr.ui.edit.PicEditFilter
import com.seldeno.lib_base.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.flow.flow

/**
 * 类描述：身份证扫描
 */
class ScanIDCardVM : BaseViewModel() {
    val paperWidthMm: Int = 210  // A4宽mm
    val paperHeightMm: Int = 297  // A4高mm
    val idCardWidthMm: Int = 85  // 身份证宽mm
    val idCardHeightMm: Int = 54  // 身份证高mm

    val bmpWidth: Int = 2480 //图像宽px
    val bmpHeight: Int = 3508  //图像高px
    /**
     * Scales the card size by page pixels per millimetre, with integer division truncating: 85 ×
     * 2480 / 210 = 1003 px wide and 54 × 3508 / 297 = 637 px high.
     */
    val idCardPxW: Int by lazy { idCardWidthMm * bmpWidth / paperWidthMm }
    val idCardPxH: Int by lazy { idCardHeightMm * bmpHeight / paperHeightMm }

    val paint: Paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        //设置此选项将在必要时建议对位图进行抖动, 以尽可能提高绘图质量。
        paint.isDither = true
        paint
    }

    val docPics: ArrayList<DocPics> = arrayListOf()
    val filterItems = MutableLiveData<List<PicEditFilter>>()
    val editData = MutableLiveData<List<PicEditData>>()

    fun mergerBitmap(action: String) = flow { mergerBitmapFlow(this@ScanIDCardVM, action) }
    fun switchFilter(bitmap: Bitmap, filterId: Int) = flow { switchFilterFlow(bitmap, filterId) }
    fun save(action: String, cropedBitmp: Bitmap?, cropedFilterBitmp: Bitmap?, filterId: Int) =
        flow { saveCardFlow(action, cropedBitmp, cropedFilterBitmp, filterId, this@ScanIDCardVM) }

    /**
     * 删除照片
     */
    fun delete() {
        if (docPics.isNotEmpty()) {
            for (item in docPics) {
                // Each picture's three deletes share one runCatching, so an exception skips that
                // picture's remaining files but not later pictures.
                kotlin.runCatching {
                    val cropedFile = File(item.cropedPath)
                    cropedFile.delete()
                    val originFile = File(item.originPath)
                    originFile.delete()
                    val filterFile = File(item.cropedFilterPath)
                    filterFile.delete()
                }
            }
        }
    }

    override fun refresh() {
    }

}
