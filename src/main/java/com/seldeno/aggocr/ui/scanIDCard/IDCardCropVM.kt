/*
 * Converts stored DocPics into edit items for the crop screen and back again. init decodes each
 * pic's original and cropped-filtered images, restores saved corner points from pointsJson, and
 * emits the list once. resultData reverses this for the edited items. It saves the original, crops
 * it by its points, applies the item's filter, keeps both bitmaps on the item, writes the points
 * back into the DocPics, and saves both images to their paths. Both return cold flows, so nothing
 * runs until they are collected.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Point
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.FileUtil
import com.google.gson.Gson
import app.image.ImageUtils
import kotlinx.coroutines.flow.flow
import me.pqpo.smartcropperlib.SmartCropper
import app.log.GsonUtil
import app.log.LogUtil
import java.lang.reflect.Type

class IDCardCropVM : BaseViewModel() {
    /**
     * Filled by the activity before the init flow is collected, because init reads it when it
     * runs.
     */
    val pics = ArrayList<DocPics>()
    override fun refresh() {}

    fun init() = flow {
        val result = ArrayList<PicEditData>()
        // This single runCatching wraps the whole loop, so an exception on one pic stops the loop
        // and only the items built before it are emitted.
        kotlin.runCatching {
            pics.forEach {
                val bitmap1 = ImageUtils.decodeRotatedBitmap(it.originPath)
                val bitmap2 = ImageUtils.decodeRotatedBitmap(it.cropedFilterPath)
                result.add(PicEditData(
                    it.id,
                    it.originPath,
                    it.cropedPath,
                    it.cropedFilterPath,
                    it,
                    arrayOf(),
                    it.textContent
                ).apply {
                    originBitmap = bitmap1
                    // The bitmap shown as cropped is decoded from cropedFilterPath, the filtered
                    // crop.
                    cropedBitmap = bitmap2
                    rotate = it.rotate
                    // An empty pointsJson skips parsing and leaves pointList as the item was
                    // constructed.
                    if (it.pointsJson.isNotEmpty()) {
                        val pointArrayType: Type = PointArrayTypeToken().type
                        val pointArray: Array<Point> = Gson().fromJson(it.pointsJson, pointArrayType)
                        pointArray.forEach { point ->
                            LogUtil.logDebug(TAG, "picId = ${this.id} point = $point")
                        }
                        pointList = pointArray
                    }
                }
                )
            }
        }
        emit(result)
    }

    fun resultData(editData: List<PicEditData>) = flow {
        val result = ArrayList<DocPics>()
        // Unlike init, a failure on one pic is logged and only that pic is left out; the rest are still handled.
        editData.forEach {
            runCatching {
                //将原图保存到本地
                it.originBitmap?.run { FileUtil.saveBitmap(this, it.originPicPath) }

                // With points, the original is cropped by them; if SmartCropper throws, the error
                // is logged and the whole original is used.
                val pointList = it.pointList
                val newCropBitmap =
                    if (pointList.isNotEmpty()) {
                        kotlin.runCatching {
                            SmartCropper.crop(
                                it.originBitmap, pointList
                            )
                        }.getOrElse { e ->
                            logThrowable(e, null)
                            it.originBitmap!!
                        }
                    } else {
                        // The !! throws when no original was decoded, which skips this pic through
                        // the outer runCatching.
                        it.originBitmap!!
                    }
                // The item's filterId selects the filter applied to the freshly cropped bitmap.
                val filterBitmap = DocManagerRepository.applyFilter(newCropBitmap, it.filterId)
                //将裁剪图存储到内存
                it.filteredBitmap = newCropBitmap
                //将处理图存储到内存
                it.cropedBitmap = filterBitmap
                //将点位信息转为json
                it.docPics.pointsJson = GsonUtil.toJson(it.pointList)

                //将裁剪图保存到本地
                it.filteredBitmap?.run { FileUtil.saveBitmap(this, it.cropedPicPath) }
                //将处理图保存到本地
                it.cropedBitmap?.run { FileUtil.saveBitmap(this, it.cropedFilterPicPath) }

                // Only reached when every step above succeeded for this pic.
                result.add(it.docPics)
            }.onFailure { e -> logThrowable(e, null) }
        }
        emit(result)
    }

}
