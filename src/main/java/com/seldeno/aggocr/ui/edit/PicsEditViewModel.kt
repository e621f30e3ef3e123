/*
 * Edits a document's page images before they are saved, and runs text recognition on them.
 * reCropBitmap rebuilds each page's crop and filter from its original bitmap on a background
 * dispatcher, writes the results back onto the same PicEditData objects and posts progress to
 * selectedPosition. insertDocPics then writes those bitmaps to their files, stores the DocPics
 * rows after the document's existing pages and posts the reloaded document to docWithPics. Both
 * read picEditDataList with !!, so it must be set before either is called. requestPicText picks
 * the trial or regular recognition call from VIP status and stored switches, and joins the
 * recognized words into one string.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.imagescan.ImageScanRespData
import app.log.GsonUtil
import app.log.LogUtil
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.FileUtil
import com.seldeno.lib_base.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.pqpo.smartcropperlib.SmartCropper
import api.ApiResult

class PicsEditViewModel : BaseViewModel() {

    /**
     * During reCropBitmap this receives 1..n as each page finishes and then n again; with 3 pages
     * observers see 1, 2, 3, 3.
     */
    val selectedPosition = MutableLiveData<Int>()

    fun reCropBitmap() {
        viewModelScope.launch {

            // The bitmap work runs on Dispatchers.Default, which is why progress goes out through
            // postValue rather than setValue.
            withContext(Dispatchers.Default) {

                picEditDataList.value!!.let {

                    var i = 0

                    // Any rotation is dropped, because the new bitmap is built from originBitmap
                    // with no rotation applied.
                    it.forEach { editData ->
                        if (editData.rotate != 0) {
                            editData.rotate = 0
                        }

                        // An empty pointList, or a crop that throws, leaves the original bitmap
                        // uncropped; either way originBitmap must be non-null.
                        var bitmap: Bitmap =
                            if (editData.pointList.isNotEmpty()) {
                                LogUtil.d(TAG, "reCropBitmap pointList not empty")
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
                        // The unfiltered crop goes into filteredBitmap and the filtered one into
                        // cropedBitmap; insertDocPics writes them to cropedPicPath and
                        // cropedFilterPicPath in that order.
                        val processBitmap =
                            DocManagerRepository.applyFilter(bitmap, filterId)

                        editData.filteredBitmap = bitmap
                        editData.cropedBitmap = processBitmap
                        // The crop corners are stored as JSON on the row, so they are saved with
                        // it when insertDocPics runs.
                        editData.docPics.pointsJson = GsonUtil.toJson(editData.pointList)
                        LogUtil.d(TAG, "reCropBitmap pointsJson = ${editData.docPics.pointsJson}")
                        // The pre-increment makes the first posted value 1, not 0.
                        selectedPosition.postValue(++i)
                    }

                    selectedPosition.postValue(it.size)
                }

            }
        }
    }

    fun insertDocPics() {
        viewModelScope.launch {

            val editDataList = picEditDataList.value!!
            // The first page's docId sets the start position and picks the document that is
            // reloaded; an empty list throws here.
            val docId = editDataList[0].docPics.docId

            // New pages go after the document's current pages; with 4 pages, three new pages get
            // 5, 6 and 7.
            var position = DocManagerRepository.countDocPics(docId) + 1
            val savePicList = ArrayList<DocPics>(editDataList.size)

            for (editData: PicEditData in editDataList) {

                // The original file is rewritten only when there is tempData and its bitmap
                // differs from the current originBitmap.
                if (editData.tempData != null && editData.originBitmap != editData.tempData?.originBitmap) {
                    FileUtil.saveBitmap(editData.originBitmap!!, editData.originPicPath)
                }
                // These two writes always happen, so both bitmaps must already exist, as they do
                // after reCropBitmap.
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
                    // Post-increment: this page takes the current value and the next page gets one
                    // more.
                    docPics.position = position++
                }
                savePicList.add(editData.docPics)
            }

            val saveSet = ArrayList<DocPics>()
            saveSet.addAll(savePicList)

            // 更新到数据库
            DocManagerRepository.saveDocPics(saveSet)

            // The document is read back after saving and posted to docWithPics.
            docWithPics.postValue(DocManagerRepository.getDocWithPics(docId))
        }
    }

    private suspend fun reqPicText(editData: PicEditData) {
        PicsEditViewModel.requestPicText(this, editData.cropedFilterPicPath)
    }


    companion object {

        /**
         * A VIP always uses the regular call. Otherwise the passon switch alone selects the trial
         * call; if it is off, the trial call is used only while the all-try-out switch is on and
         * the stored count is below 1. So a count of 0 gives the trial call, and after one call
         * the count is 1 and the regular call is used.
         */
        @JvmStatic
        suspend fun requestPicText(viewModel: PicsEditViewModel, imageBase64: String): String {

            var isNeedUseTryOutAccount = false

            // 判断是否为 VIP 账号，如果为 VIP 账号需要将试用 token 设置为 false
            if (!UserDataController.isVipStatusOn()) {

                // 先判断 passon 试用开关是否开启，开启试用开关意味着走试用账号，可以不用考虑其余两个开关
                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logThrowable(
                        "OCR_PASSON_SWITCH开启试用",
                        "isTryoutDocOcr"
                    )

                    isNeedUseTryOutAccount = true
                } else if (SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1) {

                    // 如果第一个开关关闭了，那么还需要判断试用开关是否开启，以及试用次数（设置的是 1 次）
                    isNeedUseTryOutAccount = true
                }
            }

            // 以下根据是否满足条件（判断试用和非试用）走不同的流程
            val value = if (isNeedUseTryOutAccount) {
                DataRepository.tryoutScanImageTextAccurate(imageBase64)
            } else {
                DataRepository.scanImageTextAccurate(imageBase64)
            }
            // 试用次数统计
            if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                // The count goes up whenever the all-try-out switch is on, whichever call was
                // made, and before the result is checked, so failed requests count too.
                SpUtils.putInt(
                    "KEY_DOC_OCR_COUNT",
                    SpUtils.getInt(
                        "KEY_DOC_OCR_COUNT"
                    ) + 1
                )
            }
            LogUtil.logDebug(
                tag = viewModel.TAG,
                msg = "value.code = ${value.code} value.data = ${value.data}"
            )
            // A failed code or null data becomes an exception instead of an empty string.
            if (value.code != ApiResult.SUCCESS_CODE || value.data == null) throw Exception("请求失败")
            // Each word gets a trailing newline, so results "a" and "b" give "a\nb\n"; null
            // wordsResults gives an empty string.
            val contentText = StringBuffer("")
            val data = value.data as ImageScanRespData?
            data?.wordsResults?.forEach {
                contentText.append(it.words + "\n")
            }

            LogUtil.logDebug(
                tag = viewModel.TAG,
                msg = "value.data = $contentText"
            )
            return contentText.toString()
        }

    }

    var action = ""
    var docPicsList = arrayListOf<DocPics>()

    /** 记录所有文档的Bean，和所有文档下的 所有图片的Bean集合*/
    val picEditDataList = MutableLiveData<ArrayList<PicEditData>>()

    val docWithPics: MutableLiveData<DocWithPics> = MutableLiveData()

    /** OCR识别扫描结果 , 识别结果图片的滤镜种类选择过滤*/
    val ocrResults: MutableLiveData<ArrayList<PicEditFilter>> = MutableLiveData()

    /** 当前正在调整裁剪Viewpoint的图片*/
    val selectedPic: MutableLiveData<PicEditData> = MutableLiveData()

    /** 剩余的 文档图片识别增强 次数*/
    val remainingCount = MutableLiveData(-2)

    val lastSelectedPosition = MutableLiveData(-1)

    /** 识别成功的图片数量 */
    val textCount = MutableLiveData<Int>()

    /**
     * Each of these runs inside the base class's launch and hands this ViewModel to a task object
     * or helper that works on its LiveData.
     */
    fun initDatas() = launch { InitDatasTask(this@PicsEditViewModel).run() }

    fun initFilterDatas() = launch { InitFilterDatasTask(this@PicsEditViewModel).run() }

    fun goFinish(docType: Int = 1) = launch { GoFinishTask(this@PicsEditViewModel, docType).run() }

    fun checkUserInfoAndTextCount() = launch({ checkUserInfoAndTextCount1() }, { checkUserInfoAndTextCount2() })

    fun scanSingleImageTextAccurate(position: Int, isSaveDataBase: Boolean) =
        launch({ scanSingleImageTextAccurateBody(position, isSaveDataBase) }, { resetScanProgress() })

    /**
     * Left empty; this ViewModel does nothing on refresh.
     */
    override fun refresh() {
    }

    val filterType = MutableLiveData(0)

    /**
     * The filterType parameter shadows the filterType LiveData field, so switchFilterBody receives
     * the Int argument, not the field.
     */
    fun switchFilter(pos: Int, filterType: Int, isResetText: Boolean) {
        launch {
            switchFilterBody(filterType, isResetText, pos)
        }
    }

}
