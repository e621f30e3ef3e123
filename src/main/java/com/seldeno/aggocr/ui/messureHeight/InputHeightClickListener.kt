/*
 * Handles a confirm click in the height-input dialog. It logs the time since the last accepted
 * click and applies a shared debounce. It then parses the typed height and either shows a tip,
 * passes the height to the dialog's onConfirm, or dismisses the dialog.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.view.View
import com.seldeno.aggocr.databinding.DialogInputHeightBinding
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.quickocr.R
import app.log.LogUtil
import debug.ClickDebugTracer
import app.prefs2.MessageFormatter

class InputHeightClickListener(val dialog: InputHeightDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val logger = LogUtil
        val builder = StringBuilder("setOnSingleClickListener diff time = ")
        ClickDebugTracer.logClickDiff(currentTimeMillis, lastClickTime, builder, logger, "ViewExt")
        // Clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300L) {
            // Blank or non-numeric text becomes 0, so "abc" takes the tip branch just like "0" or
            // "-5".
            val height = (dialog.binding as DialogInputHeightBinding).heightInput.text.toString().toIntOrNull() ?: 0
            if (height <= 0) {
                val window = dialog.window
                // The tip is shown only while the dialog still has a window.
                if (window != null) {
                    val context = window.context
                    val tip = dialog.context.getString(R.string.input_height_tip)
                    MessageFormatter.show(context, tip)
                }
            } else {
                // A missing listener, or an empty list or map, counts as empty
                val isEmpty = when (val listener = dialog.onConfirm) {
                    null -> true
                    is List<*> -> listener.isEmpty()
                    is Map<*, *> -> listener.isEmpty()
                    else -> false
                }
                if (!isEmpty) {
                    // This path leaves the dialog open; only the empty-listener branch dismisses
                    // it.
                    dialog.onConfirm?.invoke(height)
                } else {
                    dialog.dismiss()
                }
            }
            // Only accepted clicks reset the shared timestamp, so ignored rapid clicks do not
            // extend the blocked window.
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等")
        }
    }
}
