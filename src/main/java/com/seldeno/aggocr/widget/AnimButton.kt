/*
 * Builds a FrameLayout from two children created in code: a full-size image and, on top of it, a
 * centred text. setBtnText changes only the text.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.seldeno.quickocr.R

/** The pay button: a background image (iv_btn_bg) under its text (tv_btn_txt), each animated on its own. */
class AnimButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Given resource ids so code outside can find either child with findViewById.
     */
    val iv_btn_bg = ImageView(context).apply { id = R.id.iv_btn_bg }
    val tvBtnTxt = TextView(context).apply { id = R.id.tv_btn_txt; gravity = Gravity.CENTER }

    init {
        // Added first, so it is drawn beneath the text.
        addView(iv_btn_bg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Fills the width and wraps the height; the layout gravity centres the view in the frame,
        // and the TextView's own gravity centres the text inside it.
        addView(tvBtnTxt, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setBtnText(text: String) {
        tvBtnTxt.text = text
    }
}
