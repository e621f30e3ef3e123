/*
 * Click listener bound to one VipRetainDialog that copies the dialog's own close and Alipay
 * handlers, changing its shared paymentChannel state.
 */
package com.seldeno.aggocr.ui.vip

import android.view.View
import pay.PayChannel

/**
 * Click handler of the retain dialog: kind 0 closes the dialog, any other kind selects Alipay.
 */
class VipRetainButtonListener : View.OnClickListener {
    val kind: Int
    val dialog: VipRetainDialog

    constructor(dialog: VipRetainDialog, kind: Int) {
        this.dialog = dialog
        this.kind = kind
    }

    override fun onClick(view: View) {
        val kind: Int = this.kind
        when (kind) {
            0 -> {
                // The dialog is dismissed before onDismiss runs, as in the close button's handler,
                // and a null callback is skipped.
                this.dialog.dismiss()
                val onDismiss: (() -> Unit)? = this.dialog.onDismiss
                if (onDismiss != null) {
                    onDismiss.invoke()
                }
            }
            else -> {
                this.dialog.paymentChannel = PayChannel.PAYMENT_CHANNEL_ALI
                // A redraw is needed after every change to paymentChannel, because the checkbox
                // images do not follow it on their own.
                this.dialog.updateChannelCheckboxes()
            }
        }
    }
}
