/*
 * Loads documents from DocManagerRepository, wraps each one in a DocBean, and publishes the list
 * through docList. Deletion removes the selected documents and then reloads the rest. initData
 * must have delivered a list first, because deleteAllCheck reads docList.value with !! and throws
 * if it is still null.
 */
package com.seldeno.aggocr.ui.docmanager.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldeno.aggocr.ui.docmanager.manager.data.DocBean
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.launch

class DocManagerViewModel : BaseViewModel() {

    val docList = MutableLiveData<ArrayList<DocBean>>()
    val loading = MutableLiveData<Boolean>()

    /**
     * This count starts at 0 and is reset to 0 on every initData call.
     */
    val checkedCount = MutableLiveData(0)

    override fun refresh() {

    }

    fun initData() {
        viewModelScope.launch {
            loading.value = false
            checkedCount.value = 0
            val allCachePagersTemp = DocManagerRepository.getAllDocWithPics()
            val allCachePagers: ArrayList<DocBean> = arrayListOf()
            for (item in allCachePagersTemp) {
                allCachePagers.add(DocBean(item))
            }
            // postValue delivers later on the main thread, so docList.value can still hold the old
            // list right after this line.
            docList.postValue(allCachePagers)
        }
    }

    fun deleteAllCheck() {
        viewModelScope.launch {
            val allDocs = docList.value!!
            val checkedDocs: ArrayList<DocBean> = arrayListOf()
            for (doc in allDocs) {
                if (doc.selected) checkedDocs.add(doc)
            }
            // With nothing selected, an empty list is still passed to deleteDocWithPics.
            val docsToDelete = checkedDocs.map { it.docWithPics }.toCollection(ArrayList())
            DocManagerRepository.deleteDocWithPics(docsToDelete)
            // Reload the remaining documents after deletion
            val allCachePagersTemp = DocManagerRepository.getAllDocWithPics()
            val allCachePagers: ArrayList<DocBean> = arrayListOf()
            for (item in allCachePagersTemp) {
                allCachePagers.add(DocBean(item))
            }
            // Unlike initData, this sets the value directly, so observers receive the reloaded
            // list of new DocBean objects immediately.
            docList.value = allCachePagers
        }
    }

}
