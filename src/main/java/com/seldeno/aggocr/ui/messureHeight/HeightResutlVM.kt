/*
 * Gives the height-result screen its document operations, each wrapped by asFlowChecked: exporting
 * image paths to a PDF, renaming, saving and loading a doc with its pictures, and deleting a doc
 * through launchIO. The flow-based ones do their repository work only when collected. Save and
 * query catch any Throwable and emit null in its place.
 */
package com.seldeno.aggocr.ui.messureHeight

import app.share.ImagePdfExporter
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.asFlowChecked
import com.seldeno.lib_base.ext.launchIO
import kotlinx.coroutines.flow.flow

class HeightResutlVM : BaseViewModel() {

    fun imageToPdf(name: String, imageList: List<String>) = flow {
        emit(ImagePdfExporter.exportImagesToPdf(name, imageList))
    }.asFlowChecked()

    override fun refresh() {
    }


    fun deleteDoc(id: Int) {
        // Nothing is returned, so the caller gets no signal when the delete finishes.
        launchIO {
            DocManagerRepository.deleteDocById(id)
        }
    }

    fun updateDocName(doc: Doc, newDocName: String) = flow {
        // The passed Doc is renamed before update runs, so the caller's object holds the new name
        // even if update throws.
        doc.name = newDocName
        DocManagerRepository.update(doc)
        emit(doc)
    }.asFlowChecked()

    /**
     * 保存文档及图片，发射docId，失败时发射null
     */
    fun save(doc: Doc, docPics: DocPics) = flow {
        try {
            val pics = DocManagerRepository.saveDoc(
                doc, arrayListOf(docPics)
            )
            // Null is also emitted when saveDoc returns null or its doc is null.
            emit(pics?.doc?.id)
        } catch (e: Throwable) {
            emit(null)
        }
    }.asFlowChecked()


    /**
     * 根据id查询Doc
     */
    fun queryDoc(docId: Int) = flow {
        try {
            emit(DocManagerRepository.getDocWithPics(docId))
        } catch (e: Throwable) {
            emit(null)
        }
    }.asFlowChecked()
}
