package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.GsonUtil
import app.log.LogUtil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.pqpo.smartcropperlib.SmartCropper

class PicsEditViewModel : BaseViewModel() {

    val docWithPics = MutableLiveData<DocWithPics>()
    val picEditDataList = MutableLiveData<ArrayList<PicEditData>>()
    val selectedPosition = MutableLiveData<Int>()

    fun reCropBitmap() {
        viewModelScope.launch {

            withContext(Dispatchers.Default) {

                picEditDataList.value!!.let {

                    var i = 1

                    it.forEach { editData ->
                        if (editData.rotate != 0) {
                            editData.rotate = 0
                        }

                        var bitmap: Bitmap =
                            if (editData.pointList.isNotEmpty()) {
                                LogUtil.d(TAG, "reCropBitmap pointList not empty")
                                // If cropping throws, the page keeps the whole uncropped original.
                                try {
                                    SmartCropper.crop(editData.originBitmap, editData.pointList)
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    editData.originBitmap!!
                                }
                            } else {
                                LogUtil.d(TAG, "reCropBitmap pointList empty")
                                editData.originBitmap!!
                            }

                        // 滤镜处理
                        val filterId = editData.filterId
                        val processBitmap =
                            DocManagerRepository.cropBitmap(bitmap, filterId)

                        // filteredBitmap keeps the cropped, unfiltered image and cropedBitmap
                        // keeps the filtered one, matching the paths they are saved to.
                        editData.filteredBitmap = bitmap
                        editData.cropedBitmap = processBitmap
                        editData.docPics.pointsJson = GsonUtil.toJson(editData.pointList)
                        LogUtil.d(TAG, "reCropBitmap pointsJson = ${editData.docPics.pointsJson}")
                        selectedPosition.postValue(++i)
                    }

                    // postValue keeps only the latest pending value, so observers may see only
                    // this final count.
                    selectedPosition.postValue(it.size)
                }

            }
        }
    }

    fun insertDocPics() {
        viewModelScope.launch {

            val editDataList = picEditDataList.value!!
            // All edits are assumed to belong to one document, taken from the first entry, so the
            // list must not be empty.
            val docId = editDataList[0].docPics.docId

            // New pages go after the document's current last page; with a max position of 4, three
            // pages get 5, 6 and 7.
            var position = DocManagerRepository.getMaxPosition(docId) + 1
            val savePicList = ArrayList<DocPics>(editDataList.size)

            for (editData: PicEditData in editDataList) {

                // The original image is rewritten only when edit history exists and its bitmap
                // differs from the current one, so unchanged originals are not saved again.
                if (editData.tempData != null && editData.originBitmap != editData.tempData?.originBitmap) {
                    FileUtil.saveBitmap(editData.originBitmap!!, editData.originPicPath)
                }
                FileUtil.saveBitmap(editData.filteredBitmap!!, editData.cropedPicPath)
                FileUtil.saveBitmap(editData.cropedBitmap!!, editData.cropedFilterPicPath)

                LogUtil.d(
                    TAG,
                    "insertDocPics editData.docPics.cropedPath = ${editData.docPics.cropedPath}"
                )
                LogUtil.d(
                    TAG,
                    "insertDocPics editData.docPics.cropedFilterPath = ${editData.docPics.cropedFilterPath}"
                )
                // 保存全部的信息
                editData.apply {
                    docPics.textContent = textContent
                    docPics.position = position++
                }
                savePicList.add(editData.docPics)
            }

            val saveSet = ArrayList<DocPics>()
            saveSet.addAll(savePicList)

            // 更新到数据库
            DocManagerRepository.saveDocPics(saveSet)

            // Reloaded after saving, so observers get the stored pages with their new positions.
            docWithPics.postValue(DocManagerRepository.getDocWithPics(docId))
        }
    }

    private suspend fun reqPicText(editData: PicEditData) {
        requestPicText(this)
    }

}
