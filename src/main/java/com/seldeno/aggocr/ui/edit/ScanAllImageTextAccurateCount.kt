/*
 * Recognizes text for the edit list's pictures in order, up to remainingCount, and returns the
 * number done. Each picture sends a freshly saved copy of its changed crop, or else its filtered
 * path, to requestPicText. The text goes on the item and on its docPics row, which may also be
 * saved.
 */
package com.seldeno.aggocr.ui.edit

import app.log.LogUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil

suspend fun PicsEditViewModel.scanAllImageTextAccurateCount(
    isSaveDataBase: Boolean
): Int {
    var index = 0
    picEditDataList.value?.let {
        it.forEach {
            LogUtil.logDebug(
                TAG,
                "scanAllImageTextAccurate count= ${index}  remainingCount.value = ${remainingCount.value}"
            )
            // 超出可识别数量的图片跳过，不计数
            if (index >= remainingCount.value!!) {
                return@forEach
            }

            val text = if (it.tempData != null && it.cropedBitmap != null && it.cropedBitmap != it.tempData!!.cropedBitmap) {
                // 保存临时图片
                it.cropedFilterPicPathTemp = "${AppConst.PIC_TEMP_CACHE_PATH}${System.currentTimeMillis()}_temp.jpg"
                // A failed save throws, ending the scan with later pictures unrecognized.
                val tempFile = FileUtil.saveBitmap(it.cropedBitmap!!, it.cropedFilterPicPathTemp)
                    ?: throw Exception("图片保存失败")
                it.cropedFilterPicPathTemp = tempFile.absolutePath
                PicsEditViewModel.requestPicText(this, it.cropedFilterPicPathTemp)
            } else {
                PicsEditViewModel.requestPicText(this, it.cropedFilterPicPath)
            }
            it.textContent = text
            // The page's stored row gets the text too, so that saving keeps it.
            it.docPics.textContent = text
            if (isSaveDataBase) {
                DocManagerRepository.saveDocPics(arrayListOf(it.docPics))
            }

            index++
        }
    }

    return index
}
