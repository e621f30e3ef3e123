/*
 * Handles dialog button and background taps according to type, casting the dialog to the matching
 * class. A type that does not match the dialog's class throws ClassCastException.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.view.View

/**
 * 对话框的点击处理：type 为 0 时是 BaseDialog 外层区域，1 为 ConfirmDialog 的取消，2 为 EditTextDialog 的取消
 */
class DialogClickListener(
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val d = dialog as ConfirmDialog
                // The dialog is dismissed before the listener is told, so onCancel runs with the
                // dialog already closing.
                d.dismiss()
                d.listener?.onCancel()
            }
            2 -> {
                val d = dialog as EditTextDialog
                d.dismiss()
                d.listener?.onCancel()
            }
            else -> {
                val d = dialog as BaseDialog<*>
                // Taps on BaseDialog's root dismiss only while it is showing and both cancel flags
                // are true.
                if (d.isShowing && d.cancelable && d.canceledOnTouchOutside) {
                    d.dismiss()
                }
            }
        }
    }
}
