/*
 * Rebuilds editor state from stored DocPics. For each entry in model.docPicsList, it decodes the
 * three saved images and wraps them in a PicEditData with their paths, text and rotation. It then
 * restores the crop points from pointsJson and returns the list in docPicsList order. The decoding
 * blocks, which is why InitDatasTask runs this on Dispatchers.IO.
 */
package com.seldeno.aggocr.ui.edit

import android.graphics.Point
import app.image.ImageUtils
import app.log.LogUtil
import com.google.gson.Gson

class LoadPicEditDataTask(private val model: PicsEditViewModel) {

    suspend fun run(): ArrayList<PicEditData> {
        val picEditDataList = arrayListOf<PicEditData>()
        model.docPicsList.forEach {
            val originBitmap = ImageUtils.decodeRotatedBitmap(it.originPath)
            val cropedBitmap = ImageUtils.decodeRotatedBitmap(it.cropedPath)
            val cropedFilterBitmap = ImageUtils.decodeRotatedBitmap(it.cropedFilterPath)
            val picEditData = PicEditData(
                id = it.id,
                originPicPath = it.originPath,
                cropedPicPath = it.cropedPath,
                cropedFilterPicPath = it.cropedFilterPath,
                docPics = it,
                pointList = emptyArray(),
                //设置附加识别文字
                textContent = it.textContent
            ).apply {
                //初始化 图片 bitmap
                this.originBitmap = originBitmap
                // cropedPath fills filteredBitmap and cropedFilterPath fills cropedBitmap,
                // matching how GoFinishTask writes them.
                this.filteredBitmap = cropedBitmap
                this.cropedBitmap = cropedFilterBitmap
                //初始化 旋转角度
                this.rotate = it.rotate
            }
            //初始化 裁剪的 4 个点
            if (it.pointsJson.isNotEmpty()) {
                val pointArray: Array<Point> =
                    Gson().fromJson(it.pointsJson, PointArrayTypeToken().type)
                pointArray.forEach { point ->
                    LogUtil.logDebug(
                        model.TAG,
                        "picId = ${picEditData.id} point = $point"
                    )
                }
                picEditData.pointList = pointArray
            }
            LogUtil.logDebug(
                model.TAG,
                "picId = ${picEditData.id} , picEditData.pointList.size = ${picEditData.pointList.size}"
            )
            picEditDataList.add(picEditData)
        }
        return picEditDataList
    }
}
