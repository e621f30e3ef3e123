/*
 * Overlays numbered oval markers on an image, one marker per ImageEdCountResultsData entry, each
 * labelled with its 1-based position in the list. setImageBitmap keeps a reference to the bitmap,
 * and setCountData replaces the marker list and redraws. Both onDraw and getShareBitmap hand the
 * drawing to drawCountMarks. On screen, the marker boxes are scaled from bitmap pixels to canvas
 * size; for sharing, they are drawn unscaled onto a copy of the bitmap. hideCount turns off the
 * markers in both paths.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.seldeno.aggocr.data.bean.ImageEdCountResultsData
import app.log.LogUtil
import util.AdLog

class ImageSteelCountView : ImageView {
    val TAG = "ImageSteelCountView"
    var borderPaint = Paint() //边框画笔
    var circlePaint =  Paint() //填充画笔
    var textPaint =  Paint() //计数文字画笔
    var bitmap: Bitmap? = null
    var countDatas= ArrayList<ImageEdCountResultsData>()
    var hideCount =false
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        borderPaint.strokeWidth = AdLog.dpToPx(2)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.parseColor("#FF4682F4")
        circlePaint.color = Color.parseColor("#804682F4")//圆圈填充颜色

        textPaint.color = Color.WHITE
        textPaint.textSize = AdLog.dpToPx(24)
    }

    /**
     * When scale is true, each box is scaled by the canvas/bitmap ratio on each axis. For example,
     * a 1000x800 bitmap on a 500x400 canvas gives 0.5 on both axes, so a box at left 200 with
     * width 100 maps to x 100 to 150. The text size becomes half the scaled box height, replacing
     * the 24dp set in the constructor.
     */
    fun drawCountMarks(bitmap: Bitmap, canvas: Canvas, scale: Boolean) {
        val bitmapWidth = bitmap.width//width
        val bitmapHeight = bitmap.height//height
        val canvasWidth = canvas.width//vWidth
        val canvasHeight = canvas.height//vHeight

        val scaleWidth = if (scale) canvasWidth.toFloat() / bitmapWidth  else 1F
        val scaleHeight = if (scale) canvasHeight.toFloat() / bitmapHeight else 1F

        LogUtil.logDebug(TAG, "bitmapWidth:${bitmapWidth},bitmapHeight:${bitmapHeight}")
        LogUtil.logDebug(TAG,"canvasWidth:${canvasWidth},canvasHeight:${canvasHeight}")
        LogUtil.logDebug(TAG,"scaleWidth:${scaleWidth},scaleHeight:${scaleHeight}")
        for ((index,data) in countDatas.withIndex()) {
            val x = data.location.left *scaleWidth
            val y = data.location.top*scaleHeight
            val r = (data.location.left+data.location.width)*scaleWidth
            val b = (data.location.top+data.location.height)*scaleHeight
            val rectF = RectF(x,y, r, b)
            //调整文本
            textPaint.textSize = (data.location.height * scaleHeight)/2F

            // The stroke is drawn first and the half-transparent fill is drawn over it.
            canvas.drawOval(rectF,borderPaint)
            canvas.drawOval(rectF,circlePaint)

            var textWidth = textPaint.measureText((index+1).toString())
            val density = textPaint.fontMetrics
            var textHeight = density.bottom-density.top
            // Centres the number horizontally in the box. Vertically it starts at the box centre
            // and moves down by a quarter of the font's full height, so the digits sit near the
            // middle.
            canvas.drawText((index+1).toString(),
                (  data.location.width * scaleWidth /2F+x)-textWidth/2F,
                (  b-data.location.height * scaleHeight /2F) + textHeight /4,
                    textPaint)
        }
    }

    /**获取带有计数标识的图片*/
    fun getShareBitmap(): Bitmap {
        var canvas: Canvas
        // Draws on a mutable ARGB_8888 copy, so the displayed bitmap is not marked. Throws if no
        // bitmap has been set.
        val newBitmap = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        canvas = Canvas(newBitmap)
        if (!hideCount) drawCountMarks(newBitmap,canvas,false)
        return newBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hideCount || bitmap == null) return
        drawCountMarks(bitmap!!,canvas,true)
    }

    fun setCountData(countDatas: List<ImageEdCountResultsData>) {
        // Copies the entries into this view's own list, so later changes to the caller's list do
        // not alter what is drawn.
        this.countDatas.clear()
        this.countDatas.addAll(countDatas)
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        bitmap = bm
    }
}
