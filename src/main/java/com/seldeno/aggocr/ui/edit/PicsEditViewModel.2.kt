package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.MutableLiveData
import app.imagescan.ImageScanRespData
import app.log.LogUtil
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils

class PicsEditViewModel : BaseViewModel() {

    companion object {

        @JvmStatic
        suspend fun requestPicText(viewModel: PicsEditViewModel, imageBase64: String): String {

            // VIP accounts never use the trial path, so this stays false for them.
            var isNeedUseTryOutAccount = false

            // 判断是否为 VIP 账号，如果为 VIP 账号需要将试用 token 设置为 false
            if (!UserDataController.isVipStatusOn()) {

                // 先判断 passon 试用开关是否开启，开启试用开关意味着走试用账号，可以不用考虑其余两个开关
                if (SpUtils.getBoolean("ocr_passon_switch")) {
                    logThrowable(
                        msg = "OCR_PASSON_SWITCH开启试用",
                        sendRetailLog = "isTryoutDocOcr"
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
            // A non-zero code or null data becomes an exception instead of an empty string.
            if (value.code != 0 || value.data == null) throw Exception("请求失败")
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

    val selectedPosition: MutableLiveData<Int> = MutableLiveData(-1)

    /** OCR识别扫描结果 , 识别结果图片的滤镜种类选择过滤*/
    val ocrResults: MutableLiveData<ArrayList<PicEditFilter>> = MutableLiveData()

    /** 当前正在调整裁剪Viewpoint的图片*/
    val selectedPic: MutableLiveData<PicEditData> = MutableLiveData()

    /** 剩余的 文档图片识别增强 次数*/
    val remainingCount = MutableLiveData(-2)

    val lastSelectedPosition = MutableLiveData(-1)

    override fun refresh() {
    }

    val filterType = MutableLiveData(0)

    fun switchFilter(pos: Int, filterType: Int, isResetText: Boolean) {
        // Runs in this view model's scope, passing it as the model.
        launch (this) {
            switchFilterAction(filterType = filterType, model = this@PicsEditViewModel, isResetText = isResetText, pos = pos)
        }
    }

}
