/*
 * Shows a bottom-bar item with the delete icon and the delete title. It inflates
 * layout_main_bottom_item into itself using the application context from BaseApp. Its only
 * constructor takes an AttributeSet, which may be null.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R

class MainBottomDelete : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(BaseApp.appGlobals.getContext())
            .inflate(R.layout.layout_main_bottom_item, this, true)
        rootView.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(R.mipmap.icon_delete)
        rootView.findViewById<TextView>(R.id.tv_title)!!.text = "删除"
    }

    fun refresh() = invalidate()
}
