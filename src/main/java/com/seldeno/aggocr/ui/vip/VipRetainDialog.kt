/*
 * Retention dialog that shows a price, the saving against an original price, and a WeChat or
 * Alipay choice. paymentChannel holds the selection: each checkbox tap writes it and calls
 * updateChannelCheckboxes to redraw both icons, and OK passes it to onPaymentSelected before
 * dismissing. The close icon dismisses and then calls onDismiss. Both callbacks are read only at
 * click time, so they may be assigned after initViews.
 */
package com.seldeno.aggocr.ui.vip

import android.content.Context
import pay.PayChannel
import com.seldeno.aggocr.databinding.DialogVipRetainBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * 挽留会员的弹窗
 */
class VipRetainDialog(
    context: Context,
    val price: Float,
    val originalPrice: Float
) : BaseDialog<DialogVipRetainBinding>(context, R.layout.dialog_vip_retain, 0) {

    /**
     * Defaults to WeChat, so the first redraw in initViews shows WeChat checked.
     */
    var paymentChannel: Int = PayChannel.PAYMENT_CHANNEL_WX

    var onDismiss: (() -> Unit)? = null

    var onPaymentSelected: ((Int) -> Unit)? = null

    override fun initViews() {
        binding.ivClose.setOnClickListener {
            this.dismiss()
            onDismiss?.invoke()
        }

        // Draws the starting state before any tap so the icons match paymentChannel.
        updateChannelCheckboxes()
        binding.flCheckWx.setOnClickListener {
            paymentChannel = PayChannel.PAYMENT_CHANNEL_WX
            updateChannelCheckboxes()
        }

        binding.flCheckAli.setOnClickListener {
            paymentChannel = PayChannel.PAYMENT_CHANNEL_ALI
            updateChannelCheckboxes()
        }

        binding.btnOk.setOnClickListener {
            onPaymentSelected?.invoke(paymentChannel)
            this.dismiss()
        }

        // Float.toString output, for example 19.9f shows as 19.9.
        binding.tvPrice.text = price.toString()
        // The subtraction runs in Float and is then widened, so small float error such as 9.999999
        // is possible before formatting rounds it.
        val diff = (originalPrice - price).toDouble()
        val formatter = NumberFormat.getInstance(Locale.US).apply {
            isGroupingUsed = false
            roundingMode = RoundingMode.HALF_UP
            minimumIntegerDigits = 1
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        // Exactly two decimals with HALF_UP, US digits and no grouping, so the string is parseable
        // by BigDecimal; for example 9.999999 becomes 10.00.
        val priceDiffStr = formatter.format(diff)
        // Trailing zeros are stripped, so 10.00 shows as 10, 5.50 as 5.5 and -3.00 as -3.
        binding.tvPriceDiff.text = BigDecimal(priceDiffStr).stripTrailingZeros().toPlainString()
    }

    /**
     * Exactly one icon is checked: WeChat when paymentChannel equals the WeChat constant, Alipay
     * for any other value.
     */
    fun updateChannelCheckboxes() {
        if (paymentChannel == PayChannel.PAYMENT_CHANNEL_WX) {
            binding.cbCheckWx.setImageResource(R.mipmap.cb_dialog_retain_check)
            binding.cbCheckAli.setImageResource(R.mipmap.cb_dialog_retain_uncheck)
        } else {
            binding.cbCheckWx.setImageResource(R.mipmap.cb_dialog_retain_uncheck)
            binding.cbCheckAli.setImageResource(R.mipmap.cb_dialog_retain_check)
        }
    }

}
