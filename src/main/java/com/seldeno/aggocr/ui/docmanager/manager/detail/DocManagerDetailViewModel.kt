/*
 * Holds one loaded document for the detail screen and keeps shareItems, its page beans, in step
 * with it. getDocData records docId, which updateDocName and the no-argument deletePics reuse, so
 * it must run first; every reload rebuilds shareItems before publishing the doc. Writes go through
 * DocManagerRepository inside launch, and the export helpers read paths from shareItems.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.lifecycle.MutableLiveData
import app.share.ImagePdfExporter
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsBean
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DocManagerDetailViewModel : BaseViewModel() {

    val docLiveData = MutableLiveData<DocWithPics?>()
    val docWithPics get() = docLiveData

    // One bean per page of the loaded document, in page order; the adapter shows this list.
    var shareItems: MutableList<DocPicsBean> = arrayListOf()
    private var docId = 0

    fun getDocData(docId: Int) = launch {
        this@DocManagerDetailViewModel.docId = docId
        val doc: DocWithPics? = DocManagerRepository.getDocWithPics(docId)
        // A null doc yields an empty list rather than keeping the old pages.
        shareItems = doc?.pics.orEmpty().mapTo(arrayListOf()) { DocPicsBean(it) }
        docLiveData.value = doc
    }

    fun setDocName(docId: Int, name: String) = launch {
        val doc = docLiveData.value?.doc ?: return@launch
        // The name changes only if the requested id matches the loaded doc; the in-memory doc is
        // renamed before being written.
        if (doc.id != docId) return@launch
        doc.name = name
        DocManagerRepository.update(doc)
    }

    fun updateDocName(name: String) = setDocName(docId, name)

    fun updateDocPics(docPics: DocPics) = launch {
        DocManagerRepository.updateDocPics(docPics)
    }

    // Stores the current order of shareItems as each page's position.
    fun switchPosition() = launch {
        // Positions are 1-based, so the first bean gets 1, and each page is written by its own
        // update.
        shareItems.forEachIndexed { index, bean ->
            bean.docPics.position = index + 1
            DocManagerRepository.updateDocPics(bean.docPics)
        }
    }

    fun deletePics(pics: List<DocPics>) = launch {
        DocManagerRepository.deletePics(pics)
        // Reloading rebuilds shareItems from the database, so the deleted pages leave the list.
        getDocData(docId)
    }

    // Deletes the selected pages.
    fun deletePics() = deletePics(shareItems.filter { it.selected }.map { it.docPics })

    fun imageToPdf(images: List<String>, title: String): Flow<String> = flow {
        emit(ImagePdfExporter.exportImagesToPdf(title, images))
    }.flowOn(Dispatchers.IO)

    fun getSelectDocList(shareAll: Boolean): Flow<List<String>?> = flow {
        // With shareAll true every page is taken, otherwise only selected ones; the paths are the
        // cropped and filtered images.
        emit(shareItems.filter { shareAll || it.selected }.map { it.docPics.cropedFilterPath })
    }
}
