/*
 * Drives a single-image edit screen. initData turns the stored DocPics into a PicEditData, with
 * decoded bitmaps and parsed corner points, and posts it. scanPlant or steelCount then sends a
 * cropped bitmap to a recognition endpoint, writes the image files and posts a bean holding a new,
 * unsaved Doc and DocPics. saveDoc or saveDocPlant finally persists that bean with the user-edited
 * text. The order matters: the scans read picEditData.value, and the saves read the posted scan
 * results, so each step only works once the previous post has reached the main thread.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsCountBean
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsPlantBean
import com.seldeno.aggocr.widget.ImageSteelCountView
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.printLog
import com.seldeno.lib_base.utils.FileUtil
import com.seldeno.lib_base.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.image.ImageUtils
import app.log.GsonUtil
import app.log.LogUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PicsEditSingleViewModel : BaseViewModel() {

    override fun refresh() {

    }

    val picEditData = MutableLiveData<PicEditData>()

    val surplusCount = MutableLiveData<Int>()

    /**
     * Refreshes the user info first, because the surplus request needs its access token. A
     * successful response posts the remaining count and any other code posts 0.
     */
    suspend fun checkSurplus(typeStr: String) {
        UserDataController.getUserInfo()
        // Throws if getUserInfo leaves userInfo null.
        val setsSurplusCount: ApiResult<Int> =
            DataRepository.scanStealCountSurplus(
                UserDataController.userInfo!!.accessToken,
                typeStr
            )
        LogUtil.logDebug(TAG, "当前用户剩下次数：surplusCount = ${setsSurplusCount.data}")
        if (setsSurplusCount.code == ApiResult.SUCCESS_CODE) {
            surplusCount.postValue(setsSurplusCount.data!!)
        } else {
            surplusCount.postValue(0)
        }
    }

    fun onCheckSurplusError() {
        // Posts -1, so observers can tell a thrown failure apart from the 0 posted for a
        // non-success response.
        surplusCount.postValue(-1)
    }

    /**
     * Must be assigned before initData is called; while it is null, initData posts nothing.
     */
    var docPics: DocPics? = null


    fun initData() {
        docPics?.also {
            val originBitmap: Bitmap? = ImageUtils.decodeRotatedBitmap(it.originPath)
            val cropedBitmap: Bitmap? = ImageUtils.decodeRotatedBitmap(it.cropedPath)
            val cropedFilterBitmap: Bitmap? = ImageUtils.decodeRotatedBitmap(it.cropedFilterPath)
            val picEditData = PicEditData(
                id = it.id,
                originPicPath = it.originPath,
                cropedPicPath = it.cropedPath,
                cropedFilterPicPath = it.cropedFilterPath,
                docPics = it,
                pointList = emptyArray(),
                textContent = it.textContent
            )
            picEditData.originBitmap = originBitmap
            picEditData.filteredBitmap = cropedBitmap
            picEditData.cropedBitmap = cropedFilterBitmap
            picEditData.rotate = it.rotate

            val logTag = TAG
            val picId = picEditData.id

            // An empty pointsJson leaves pointList as the empty array set above; otherwise Gson
            // parses it into an Array<Point>.
            if (it.pointsJson.isNotEmpty()) {
                val type = object : TypeToken<Array<Point>>() {}.type
                val pointArray: Array<Point> = Gson().fromJson(it.pointsJson, type)
                //记录系统的坐标数据
                pointArray.forEach { point ->
                    LogUtil.logDebug(logTag, "picId = $picId point = $point")
                }
                picEditData.pointList = pointArray
            }

            LogUtil.logDebug(
                logTag,
                "picId = $picId , picEditData.pointList.size = ${picEditData.pointList.size}"
            )

            //保存临时数据
            val picEditDataTmp = PicEditData.copy(picEditData)
            picEditData.tempData = picEditDataTmp
            picEditDataTmp.originBitmap = picEditData.originBitmap
            picEditDataTmp.filteredBitmap = picEditData.filteredBitmap
            picEditDataTmp.cropedBitmap = picEditData.cropedBitmap

            // postValue allows calling from a background thread, but picEditData.value only
            // changes once the main thread runs the posted task.
            this.picEditData.postValue(picEditData)
        }
    }


    val saveResult = MutableLiveData<DocWithPics>()

    /**
     * 钢筋扫描
     * @param reCountText String
     * @return Unit
     */
    suspend fun saveDoc(reCountText: String) {
        // Does nothing if no steel result has been posted. It mutates the DocPics inside the
        // posted bean in place, and it uses setValue, which LiveData requires on the main thread.
        steelCountResult.value?.also {
            val docPics = it.pic
            docPics.textContent = reCountText
            val docsPicsList = arrayListOf(docPics)
            saveResult.value = DocManagerRepository.saveDoc(it.doc, docsPicsList)
        }
    }

    /**
     * 植物扫描
     * @param reCountText String
     * @return Unit
     */
    suspend fun saveDocPlant(reCountText: String) {
        // Same flow as saveDoc, but it reads the plant result; without one, nothing is saved.
        plantResult.value?.also {
            val docPics = it.pic
            docPics.textContent = reCountText
            val docsPicsList = arrayListOf(docPics)
            saveResult.value = DocManagerRepository.saveDoc(it.doc, docsPicsList)
        }
    }

    /**
     * Both hold a scan result whose Doc and DocPics have not been persisted yet; a posted null
     * means the scan failed.
     */
    val steelCountResult = MutableLiveData<DocPicsCountBean>()
    val plantResult = MutableLiveData<DocPicsPlantBean>()

    /**
     * 植物扫描
     * @param cropBitmap Bitmap?
     * @return Unit
     */
    suspend fun scanPlant(cropBitmap: Bitmap?) {
        // Throws if initData has not run or its posted value has not been delivered yet.
        val picEditData = this.picEditData.value!!

        picEditData.filteredBitmap = cropBitmap

        val cropedPicPath = picEditData.cropedPicPath
        //保存裁剪图片
        val cropedFile =
            FileUtil.saveBitmap(cropBitmap!!, cropedPicPath)

        //非试用时调用正式接口
        val scanPlantInfo = if (UserDataController.isVip()
            && !(if (SpUtils.getBoolean("ocr_passon_switch")) {
                printLog("OCR_PASSON_SWITCH开启试用", "isTryoutScanImage")
                true
            } else {
                SpUtils.getBoolean("ocr_all_try_out_switch") &&
                        1 > SpUtils.getInt("KEY_SCAN_IMAGE_COUNT")
            })
        ) {
            DataRepository.scanPlantExternal(cropedPicPath)
        } else {
            DataRepository.tryoutScanPlantExternal(cropedPicPath)
        }
        LogUtil.logDebug(TAG, "scanPlantInfo = ${scanPlantInfo.data}")
        var cropedFilterFile: File? = null
        //成功之后回显到界面
        if (scanPlantInfo.code == ApiResult.SUCCESS_CODE) {
            // With null data the text becomes empty, cropedBitmap is left as it was and no filter
            // file is written, so the filter path below falls back to the cropped file.
            val resultInfo = if (scanPlantInfo.data != null) {
                picEditData.cropedBitmap = cropBitmap
                cropedFilterFile =
                    FileUtil.saveBitmap(cropBitmap, picEditData.cropedFilterPicPath)
                GsonUtil.toJson(scanPlantInfo.data!!.results)
            } else {
                ""
            }
            picEditData.textContent = resultInfo

            val currentTimeMillis = System.currentTimeMillis()
            // Built only in memory here; it reaches the database later through saveDocPlant.
            val docPics = DocPics(
                0,
                0,
                picEditData.originPicPath,
                cropedFile!!.absolutePath,
                (cropedFilterFile ?: cropedFile).absolutePath,
                picEditData.textContent,
                1,
                currentTimeMillis
            )
            docPics.pointsJson = GsonUtil.toJson(picEditData.pointList)
            val createTime = System.currentTimeMillis()
            // The document name is a fixed prefix plus the creation time, formatted with the
            // default locale.
            val docName = "植物识别" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Date(createTime))
            val mDoc = Doc(0, docName, 6, createTime)
            val plantList = arrayListOf(docPics)
            val docPicsPlantBean = DocPicsPlantBean(mDoc, docPics, resultInfo)

            plantResult.postValue(docPicsPlantBean)

            //记录一次云端检索
            if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                val count = SpUtils.getInt("KEY_SCAN_IMAGE_COUNT")
                SpUtils.putInt("KEY_SCAN_IMAGE_COUNT", count + 1)
            }
        } else {
            // Any non-success code posts null, so observers must handle a null bean.
            plantResult.postValue(null)
        }
    }

    fun onScanPlantError() {
        // Posts null, the same as a non-success response, so the screen handles both failures
        // alike.
        plantResult.postValue(null)
    }

    /**
     * 钢筋扫描
     * @param cropBitmap Bitmap?
     * @return Unit
     */
    suspend fun steelCount(cropBitmap: Bitmap?) {
        // Throws if the initData post has not been delivered yet, the same precondition as
        // scanPlant.
        val picEditData = this.picEditData.value!!

        picEditData.filteredBitmap = cropBitmap

        val cropedPicPath = picEditData.cropedPicPath
        //保存裁剪图片
        val cropedFile =
            FileUtil.saveBitmap(cropBitmap!!, cropedPicPath)

        //非试用时调用正式接口
        val imageEDCountData = if (UserDataController.isVip()
            && !(if (SpUtils.getBoolean("ocr_passon_switch")) {
                printLog("OCR_PASSON_SWITCH开启试用", "isTryoutScanImage")
                true
            } else {
                SpUtils.getBoolean("ocr_all_try_out_switch") &&
                        1 > SpUtils.getInt("KEY_SCAN_IMAGE_COUNT")
            })
        ) {
            DataRepository.edCount(cropedPicPath)
        } else {
            DataRepository.tryoutEdCount(cropedPicPath)
        }

        LogUtil.logDebug(TAG, "steelCount = ${imageEDCountData.data}")
        var cropedFilterFile: File? = null
        //成功之后回显到界面
        if (imageEDCountData.code == ApiResult.SUCCESS_CODE) {
            // Unlike the plant flow, this also needs non-null results before it draws; otherwise
            // the text stays empty and no filter file is written.
            val resultInfo = if (imageEDCountData.data != null && imageEDCountData.data!!.results != null) {
                val resultJson = GsonUtil.toJson(imageEDCountData.data!!.results!!)
                //绘制到图片上
                val countView = ImageSteelCountView(BaseApp.appContext)
                val results = imageEDCountData.data!!.results!!
                countView.countDatas.clear()
                countView.countDatas.addAll(results)
                // Draws on a mutable ARGB_8888 copy, so cropBitmap, already saved as the cropped
                // file and set as filteredBitmap, stays unmarked.
                val newBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(newBitmap)
                countView.drawCountMarks(newBitmap, canvas, false)
                picEditData.cropedBitmap = newBitmap
                cropedFilterFile =
                    FileUtil.saveBitmap(newBitmap, picEditData.cropedFilterPicPath)
                resultJson
            } else {
                ""
            }
            // textContent holds the results JSON, or an empty string when there were no results.
            picEditData.textContent = resultInfo

            val currentTimeMillis = System.currentTimeMillis()
            // Paths come from the saved files, and cropedFilterFile falls back to cropedFile when
            // nothing was drawn.
            val docPics = DocPics(
                0,
                0,
                picEditData.originPicPath,
                cropedFile!!.absolutePath,
                (cropedFilterFile ?: cropedFile).absolutePath,
                picEditData.textContent,
                1,
                currentTimeMillis
            )
            docPics.pointsJson = GsonUtil.toJson(picEditData.pointList)
            val createTime = System.currentTimeMillis()
            val docName = "钢筋扫描" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Date(createTime))
            val mDoc = Doc(0, docName, 2, createTime)
            val plantList = arrayListOf(docPics)
            val docPicsCountBean = DocPicsCountBean(mDoc, docPics, resultInfo)
            // Posted so saveDoc can persist it later with the user's recount text.
            steelCountResult.postValue(docPicsCountBean)

            //记录一次云端检索
            if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
                val count = SpUtils.getInt("KEY_SCAN_IMAGE_COUNT")
                SpUtils.putInt("KEY_SCAN_IMAGE_COUNT", count + 1)
            }
        } else {
            // A non-success code posts null, the same as onSteelCountError.
            steelCountResult.postValue(null)
        }
    }

    fun onSteelCountError() {
        steelCountResult.postValue(null)
    }

}
