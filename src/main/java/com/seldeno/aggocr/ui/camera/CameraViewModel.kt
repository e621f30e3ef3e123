/*
 * Turns picked gallery items into DocPics through DocManagerRepository inside viewModelScope.
 * Progress is posted to progress while the items are built. The finished list is published on
 * docPics, and clearDocPics resets docPics to null.
 */
package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.launch

class CameraViewModel : BaseViewModel() {

    val progress: MutableLiveData<Int> = MutableLiveData()

    val docPics: MutableLiveData<ArrayList<DocPics>> = MutableLiveData()

    override fun refresh() {

    }

    fun providerDocDatas(picPaths: List<GalleryItemData>, docType: Int, docId: Int) {
        viewModelScope.launch {
            val tempPics:ArrayList<DocPics> = DocManagerRepository.createDocPics(picPaths, docType, progressCallback = {progress ->
                LogUtil.logDebugDefault("providerDocDatas --- progress = $progress")
                this@CameraViewModel.progress.postValue(progress)
            })
            // A docId of 0 leaves each DocPics' docId as the repository set it. Any other value is
            // written onto every item.
            if (docId != 0) {
                for (pics in tempPics){
                    pics.docId = docId
                }
            }
            docPics.value = tempPics
        }
    }

    fun clearDocPics(){
        docPics.value = null
    }
}
