package com.seldeno.aggocr.widget.dialog

import android.view.View

/** PermissionDialog's cancel button: dismiss, then the cancel callback. */
class CancelClickListener(private val dialog: PermissionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.cancelCallback?.invoke()
    }
}

/** PermissionDialog's confirm button: dismiss, then the confirm callback. */
class ConfirmClickListener(private val dialog: PermissionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.confirmCallback?.invoke()
    }
}
