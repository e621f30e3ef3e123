/*
 * Builds the preview data for an ID-card scan and emits one composed page. It first posts each
 * picture's edit data to vm.editData, with crop points parsed from JSON. It then draws the cropped
 * card images onto a white page sized from the view model. Next it posts three filter previews of
 * that page to vm.filterItems, and finally it emits the page, or null when there are no pictures
 * or drawing throws. The first two stages run inside runCatching and only log failures, so a
 * failed edit-data step still lets the page be drawn.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import app.image.ImageUtils
import app.log.LogUtil
import com.seldeno.aggcv.BitmapUtil
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.aggocr.ui.edit.PicEditFilter
import com.seldeno.lib_base.ext.logDebug
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.ext.scaleBitmap
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

/**
 * 类描述：合并身份证
 */
internal suspend fun FlowCollector<Bitmap?>.mergerBitmapFlow(vm: ScanIDCardVM, action: String) {
    // A failure here is only logged. The page is still drawn, but editData keeps whatever value it
    // had before, and saveCardFlow later reads that value.
    kotlin.runCatching {
        //展示编辑数据
        vm.editData.postValue(vm.docPics.map {
            PicEditData(
                it.id,
                it.originPath,
                it.cropedPath,
                it.cropedFilterPath,
                it,
                arrayOf(),
                it.textContent
            ).apply {
                this.rotate = it.rotate
                // Only non-empty JSON is parsed into an array of corner points. A picture with an
                // empty pointsJson leaves pointList untouched.
                if (it.pointsJson.isNotEmpty()) {
                    val type: Type = PointArrayTypeToken().type
                    val points: Array<Point> = Gson().fromJson(it.pointsJson, type)
                    for (point in points) {
                        LogUtil.logDebug(vm.TAG, "picId = ${id} point = ${point}")
                    }
                    this.pointList = points
                }
            }
        })
    }.onFailure {
        logThrowable(it, null)
    }

    val bitmap = kotlin.runCatching {
        // With no pictures the result is null, so no filters are posted and null is emitted.
        if (vm.docPics.size < 1) return@runCatching null
        //将照片绘制到一张图上
        val resultBitmap = Bitmap.createBitmap(
            vm.bmpWidth,
            vm.bmpHeight,
            Bitmap.Config.ARGB_8888
        )
        // Each side gets half the page height in the two-sided layout: 3508 / 2 = 1754.
        val bitmapHeight = resultBitmap.height / 2
        //创建画布，画的东西都在bitmap上
        val canvas = Canvas(resultBitmap)
        //底色设为白色。创建的bitmap就是白色的了
        canvas.drawColor(Color.WHITE)
        // If the action and picture count match neither branch, the page stays blank white but is
        // still returned, filtered and emitted.
        if (action == "ACTION_SCAN_IDCARD_SIDE" && vm.docPics.size == 1) {
            //单面
            val cropedBitmap = ImageUtils.decodeRotatedBitmap(vm.docPics[0].cropedPath)
            val bitmap = scaleBitmap(cropedBitmap, vm.idCardPxW, vm.idCardPxH)
            // The decoded source is released as soon as its scaled copy exists, so the page and
            // one scaled card are the only large bitmaps kept while drawing.
            recycleSafely(cropedBitmap)
            // Centres the card on the page. For a 1003×637 card, left = (2480 − 1003) / 2 = 738
            // and top = (3508 − 637) / 2 = 1435.
            val left = (resultBitmap.width - bitmap.width) / 2
            val top = (resultBitmap.height - bitmap.height) / 2
            canvas.drawBitmap(
                bitmap,
                Rect(0, 0, bitmap.width, bitmap.height),
                Rect(left, top, left + bitmap.width, top + bitmap.height), vm.paint
            )
            recycleSafely(bitmap)
        } else if (action == "ACTION_SCAN_IDCARD_DOU_SIDE" && vm.docPics.size == 2) {
            //正反面
            val cropedBitmap1 = ImageUtils.decodeRotatedBitmap(vm.docPics[0].cropedPath)
            val bitmap1 = scaleBitmap(cropedBitmap1, vm.idCardPxW, vm.idCardPxH)
            recycleSafely(cropedBitmap1)
            val left1 = (resultBitmap.width - bitmap1.width) / 2
            // The front is centred within the top half. A card 637 px high gets top1 = (1754 −
            // 637) / 2 = 558.
            val top1 = (bitmapHeight - bitmap1.height) / 2
            canvas.drawBitmap(
                bitmap1,
                Rect(0, 0, bitmap1.width, bitmap1.height),
                Rect(left1, top1, left1 + bitmap1.width, top1 + bitmap1.height), vm.paint
            )
            recycleSafely(bitmap1)
            val cropedBitmap2 = ImageUtils.decodeRotatedBitmap(vm.docPics[1].cropedPath)
            val bitmap2 = scaleBitmap(cropedBitmap2, vm.idCardPxW, vm.idCardPxH)
            recycleSafely(cropedBitmap2)
            // The back reuses the front's left and top offsets, shifted down by half a page (558 +
            // 1754 = 2312), so both sides line up when their scaled sizes match.
            canvas.drawBitmap(
                bitmap2,
                Rect(0, 0, bitmap2.width, bitmap2.height),
                Rect(left1, top1 + bitmapHeight, left1 + bitmap2.width, top1 + bitmapHeight + bitmap2.height), vm.paint
            )
            recycleSafely(bitmap2)
        }
        resultBitmap
    }.getOrElse {
        logThrowable(it, null)
        null
    }
    bitmap?.also {
        logDebug("filterBitmap.start", null)
        // The original entry holds the page bitmap itself, while the enhance and black-and-white
        // entries are bitmaps computed from it. These calls sit outside runCatching, so a throwing
        // filter is not caught in this function.
        vm.filterItems.postValue(arrayListOf<PicEditFilter>().apply {
            // Filters are built only when there are source pictures. Otherwise an empty list is
            // posted.
            if (vm.docPics.isEmpty()) {
                return@apply
            }
            add(
                PicEditFilter(
                    DocPics.ID_ORIGIN,
                    "原图",
                    it
                )
            )
            add(PicEditFilter(DocPics.ID_ENHANCE, "增强", BitmapUtil.maggicFilter(it)))
            add(
                PicEditFilter(
                    DocPics.ID_BLACK_WHITE,
                    "黑白",
                    BitmapUtil.blackAnWhiteFilter(it)
                )
            )
        })
        logDebug("filterBitmap.over", null)
    }
    emit(bitmap)
}
