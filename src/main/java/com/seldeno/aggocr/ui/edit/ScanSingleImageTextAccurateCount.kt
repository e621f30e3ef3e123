/*
 * Recognizes text for the one picture at position, using the same temp-copy rule as the full scan,
 * and stores it on the item and its docPics row.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil

suspend fun PicsEditViewModel.scanSingleImageTextAccurateCount(
    position: Int,
    isSaveDataBase: Boolean
): Int {
    // Throws if the list is null or position is out of range; nothing is checked first.
    val singleData = picEditDataList.value!![position]
    val text = if (singleData.tempData != null && singleData.cropedBitmap != null
        && singleData.cropedBitmap != singleData.tempData!!.cropedBitmap
    ) {
        // 保存临时图片
        singleData.cropedFilterPicPathTemp =
            "${AppConst.PIC_TEMP_CACHE_PATH}${System.currentTimeMillis()}_temp.jpg"
        val tempFile =
            FileUtil.saveBitmap(singleData.cropedBitmap!!, singleData.cropedFilterPicPathTemp)
                ?: throw Exception("图片保存失败")
        // The saved file's absolute path replaces the built one before recognition.
        singleData.cropedFilterPicPathTemp = tempFile.absolutePath
        PicsEditViewModel.requestPicText(this, singleData.cropedFilterPicPathTemp)
    } else {
        PicsEditViewModel.requestPicText(this, singleData.cropedFilterPicPath)
    }
    singleData.textContent = text
    // The page's stored row gets the text too, so that saving keeps it.
    singleData.docPics.textContent = text

    if (isSaveDataBase) {
        DocManagerRepository.saveDocPics(arrayListOf(singleData.docPics))
    }
    // Always 1, as no remainingCount limit is checked here.
    return 1
}
