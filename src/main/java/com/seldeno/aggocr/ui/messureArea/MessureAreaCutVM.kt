package com.seldeno.aggocr.ui.messureArea

import android.graphics.Bitmap
import android.graphics.Point
import android.widget.Toast
import app.log.GsonUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.utils.FileUtil
import com.seldeno.quickocr.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.hypot

class MessureAreaCutVM : BaseViewModel() {

    /**
     * Builds an unsaved area record (Doc type 3 with one DocPics) from the cropped picture. Points and
     * the reference line come in view pixels and are stored in bitmap pixels (divided by scale).
     * Emits null when the picture, the line or its width is missing, or the picture cannot be saved.
     */
    fun save(
        path: String, bmp: Bitmap?, scale: Float, points: MutableList<Point>,
        touchLine: Pair<Point, Point>?, widthLine: Pair<Double, Int>?, cropPoints: Array<Point>
    ) = flow<Pair<Doc, DocPics>?> {
        if (bmp == null || touchLine == null || widthLine == null || scale <= 0f) {
            emit(null)
            return@flow
        }
        val now = System.currentTimeMillis()
        val file = FileUtil.saveBitmap(bmp, "${AppConst.PIC_CACHE_PATH}messure_area_croped_$now.jpg")
        if (file == null) {
            emit(null)
            return@flow
        }
        // The reference line is measured between its stored endpoints, as the result screen measures each side.
        val (start, end) = touchLine.toList().map { Point((it.x / scale).toInt(), (it.y / scale).toInt()) }
        val linePix = hypot((start.x - end.x).toDouble(), (start.y - end.y).toDouble())
        val areaData = AreaData(
            points.map { Point((it.x / scale).toInt(), (it.y / scale).toInt()) },
            linePix.toInt(), widthLine.first, widthLine.second
        )
        val doc = Doc(0, "面积测量" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(now)), 3, now)
        val pics = DocPics(
            0, 0, path, file.absolutePath, file.absolutePath, GsonUtil.gson.toJson(areaData),
            createTime = now, pointsJson = GsonUtil.gson.toJson(cropPoints)
        )
        emit(Pair(doc, pics))
    }

    /**
     * In area mode no width is given yet, so no area can be worked out: closes the loading, tells
     * which step is missing and emits nothing.
     */
    fun validateArea(ac: MessureAreaCutAc, bmp: Bitmap?, points: MutableList<Point>) = flow<Pair<Doc, DocPics>?> {
        val closed = bmp != null && points.size > 3 && points.first() == points.last()
        withContext(Dispatchers.Main) {
            dismissLoading()
            Toast.makeText(ac, if (closed) R.string.messure_area_line_width_tip else R.string.messure_area_closed_polygon_tip, Toast.LENGTH_SHORT).show()
        }
    }
}
