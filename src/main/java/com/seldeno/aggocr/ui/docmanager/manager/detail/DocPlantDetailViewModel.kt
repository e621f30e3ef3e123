/*
 * Loads one document's first picture, parses its stored text as a JSON list of
 * PlantResultItemData, decodes its cropped image and publishes them together as a DocPicsPlantBean
 * through beanLiveData. initData fetches the record by id from the repository, while initDataBean
 * rebuilds from a bean already in hand; both also set croppedPath. updateDocName edits the doc
 * inside the published bean, so a loader must have posted first.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsPlantBean
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.utils.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.imagescan.PlantResultItemData

class DocPlantDetailViewModel : BaseViewModel() {

  val beanLiveData = MutableLiveData<DocPicsPlantBean>()
  /**
   * Only deleteDoc reads this field; initData takes its own id and does not set it.
   */
  var docId = 0
  var croppedPath = ""
  val editContent = MutableLiveData(-1)

  override fun refresh() {

  }

  fun deleteDoc() {
    launch {
      DocManagerRepository.deleteDocById(docId)
    }
  }

  fun initData(docId: Int) {
    launch {
      val docWithPics = DocManagerRepository.getDocWithPics(docId)
      // Only pics[0] is used; a missing doc, an empty picture list or null textContent throws
      // inside the launched block.
      val textContent = docWithPics!!.pics[0].textContent
      val plantDatas: ArrayList<PlantResultItemData> = Gson().fromJson(
          textContent!!,
          object :
              TypeToken<ArrayList<PlantResultItemData>>() {}.type
      )
      val bitmap = FileUtil.decodeBitmap(docWithPics.pics[0].cropedPath)
      croppedPath = docWithPics.pics[0].cropedPath
      val docPicsPlantBean = DocPicsPlantBean(
          docWithPics.doc,
          docWithPics.pics[0],
          textContent
      )
      docPicsPlantBean.bitmap = bitmap
      docPicsPlantBean.plantDatas = plantDatas
      beanLiveData.postValue(docPicsPlantBean)
    }
  }

  fun initDataBean(dataBean: DocPicsPlantBean) {
    launch {
      val textContent = dataBean.pic.textContent
      val plantDatas: ArrayList<PlantResultItemData> = Gson().fromJson(
          textContent!!,
          object :
              TypeToken<ArrayList<PlantResultItemData>>() {}.type
      )
      val bitmap = FileUtil.decodeBitmap(dataBean.pic.cropedPath)
      croppedPath = dataBean.pic.cropedPath
      val docPicsPlantBean = DocPicsPlantBean(
          dataBean.doc,
          dataBean.pic,
          textContent
      )
      docPicsPlantBean.bitmap = bitmap
      docPicsPlantBean.plantDatas = plantDatas
      beanLiveData.postValue(docPicsPlantBean)
    }
  }

  fun updateDocName(newDocName: String) {
    launch {
      // Changes the doc object held by the current bean in place, then reposts that same bean so
      // observers see the new name.
      val doc = beanLiveData.value?.doc
      doc?.name = newDocName
      DocManagerRepository.update(doc!!)
      beanLiveData.postValue(beanLiveData.value)
    }
  }
}
