/*
 * Click listener bound to one VipRetainDialog that copies its WeChat-checkbox and OK handlers,
 * reading and writing the dialog's shared paymentChannel.
 */
package com.seldeno.aggocr.ui.vip

import android.view.View
import pay.PayChannel

/**
 * Click handler of the retain dialog: kind 0 selects WeChat Pay, any other kind confirms the payment.
 */
class VipRetainPaymentListener : View.OnClickListener {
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
                this.dialog.paymentChannel = PayChannel.PAYMENT_CHANNEL_WX
                // The redraw keeps both icons in step with the new channel value.
                this.dialog.updateChannelCheckboxes()
            }
            else -> {
                val onPaymentSelected: ((Int) -> Unit)? = this.dialog.onPaymentSelected
                if (onPaymentSelected != null) {
                    // The channel is read at click time, so it reflects the last checkbox tap;
                    // when no callback is set, the dialog is still dismissed.
                    onPaymentSelected.invoke(this.dialog.paymentChannel)
                }
                this.dialog.dismiss()
            }
        }
    }
}
