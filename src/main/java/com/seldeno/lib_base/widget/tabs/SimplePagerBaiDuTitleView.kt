/*
 * A centered, 12dp-padded, end-ellipsized text view used as a tab title that swaps its text color
 * between two configured colors on select and deselect and can draw a red dot near its right edge.
 * The content bounds it reports are the measured text width centered horizontally and a
 * font-metric band, minus 10px, centered vertically. An indicator can size itself to the text from
 * these bounds. Left and right include the view's left position in its parent, while top and
 * bottom are relative to the view itself.
 */
package com.seldeno.lib_base.widget.tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import indicator.IndicatorTitleView

import com.seldeno.lib_base.BaseApp

open class SimplePagerBaiDuTitleView(
    context: Context
) : AppCompatTextView(context, null), IndicatorTitleView {

    /**
     * Both colors default to 0, which is fully transparent, so selection hides the text until they
     * are assigned.
     */
    var selectedColor = 0
    var normalColor = 0

    var showRedPoint: Boolean = false
        set(value) {
            field = value
            // postInvalidate lets the flag be set from any thread and makes onDraw add or remove
            // the dot.
            postInvalidate()
        }

    init {
        // Converts 12dp to pixels with the app-global display metrics, not the view's own context,
        // and truncates the result, e.g. 36px at density 3.
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            BaseApp.appGlobals.getAppContext().resources.displayMetrics
        ).toInt()
        gravity = Gravity.CENTER
        setPadding(dp, 0, dp, 0)
        ellipsize = TextUtils.TruncateAt.END
    }

    @JvmField
    var redPointPaint = Paint().apply {
        color = Color.RED
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    override fun getContentBottom(): Int {
        val fontMetrics = paint.fontMetrics
        // Example: top -30 and bottom 8 give 38-10=28, so with height 100 the bottom is 50+14=64
        // and the top is 36.
        val f = fontMetrics.bottom - fontMetrics.top - 10
        return (height / 2 + f / 2).toInt()
    }

    override fun getContentLeft(): Int {
        val bound = Rect()
        // The width is the tight ink bounds of the full text, not the ellipsized text. Example:
        // left 200, width 120 and text width 60 give 230 here and 290 on the right.
        paint.getTextBounds(text.toString(), 0, text.length, bound)
        val contentWidth: Int = bound.width()
        return left + width / 2 - contentWidth / 2
    }

    override fun getContentRight(): Int {
        val bound = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, bound)
        val contentWidth: Int = bound.width()
        return left + width / 2 + contentWidth / 2
    }

    override fun getContentTop(): Int {
        val fontMetrics = paint.fontMetrics
        // 内容高度取文字高度减 10
        val f = fontMetrics.bottom - fontMetrics.top - 10
        return (height / 2 - f / 2).toInt()
    }

    /**
     * Enter and leave do nothing, and final stops subclasses from adding behavior.
     */
    final override fun onEnter() {

    }

    final override fun onLeave() {

    }

    final override fun onSelected() {
        setTextColor(selectedColor)
    }

    final override fun onDeselected() {
        setTextColor(normalColor)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showRedPoint) {
            // The dot center sits halfway into the right padding at y=40 with radius 8, in raw
            // pixels not scaled by density.
            canvas.drawCircle(
                (width - paddingRight / 2).toFloat(), 40F, 8F, redPointPaint
            )
        }
    }
}
