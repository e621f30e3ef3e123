/*
 * Writes the bitmaps of each picture to disk, then saves all DocPics records in one call. It then
 * reloads the document and posts it. File writes finish before the records are saved and the
 * document is reloaded.
 */
package com.seldeno.aggocr.ui.edit

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil
import app.log.LogUtil

// Writes the edited bitmaps to disk, saves the pictures and reloads the document.
suspend fun PicsEditViewModel.updateDocPicsBody() {
    // A null list throws here; an empty list passes but fails later at docPics[0].
    val editDatas = picEditDataList.value!!
    val docPics = ArrayList<DocPics>()

    for (editData in editDatas) {
        // The original image is only rewritten when it was changed during editing
        if (editData.tempData != null &&
            editData.originBitmap != editData.tempData!!.originBitmap) {
            FileUtil.saveBitmap(editData.originBitmap!!, editData.originPicPath)
        }
        // filteredBitmap goes to cropedPicPath and cropedBitmap to cropedFilterPicPath; both must
        // be non-null.
        FileUtil.saveBitmap(editData.filteredBitmap!!, editData.cropedPicPath)
        FileUtil.saveBitmap(editData.cropedBitmap!!, editData.cropedFilterPicPath)
        LogUtil.logDebug(
            TAG,
            "updateDocPics editData.docPics.cropedPath = ${editData.docPics.cropedPath}"
        )
        LogUtil.logDebug(
            TAG,
            "updateDocPics editData.docPics.cropedFilterPath = ${editData.docPics.cropedFilterPath}"
        )
        docPics.add(editData.docPics)
    }
    // The repository receives a separate copy of the collected records.
    val temp = ArrayList<DocPics>()
    temp.addAll(docPics)
    DocManagerRepository.saveDocPics(temp)
    // The reload uses the first picture's document id, so every picture is expected to belong to
    // that document.
    val docId = docPics[0].docId
    docWithPics.postValue(DocManagerRepository.getDocWithPics(docId))
}
