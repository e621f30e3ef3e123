/*
 * Lays out a RelativeLayout as a square: after normal measuring it measures again with the height
 * forced to equal the measured width.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
* 功能：1:1的布局
*/
class SquareRelativeLayout (context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        // Sets the width first so measuredWidth can feed the exact height spec in the second pass.
        setMeasuredDimension(width, height)
        // 高 也成为width（即宽度）
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                measuredWidth,
                MeasureSpec.EXACTLY
            )
        )
    }
}
