package com.seldeno.aggocr.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * What a list shows while it has no items.
 */
class EmptyView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        text = "暂无内容"
    }
}
