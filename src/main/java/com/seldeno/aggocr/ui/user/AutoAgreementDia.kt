/*
 * Dialog built with a VipPackageActivity that asks for consent to the auto-renewal and member
 * terms. A tap on wechatLoginText runs the optional listener and then closes the dialog, while
 * disagreeText only closes it. The body text comes from a format template filled with two phrases,
 * and each phrase becomes a clickable span that opens its web page.
 */
package com.seldeno.aggocr.ui.user

import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.databinding.DialogAutoAgreementBinding
import com.seldeno.aggocr.ui.vip.VipPackageActivity
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R
import spans.createClickableSpans

/**
 * 用于VIP开通页的包月提示
 */
class AutoAgreementDia(context: VipPackageActivity) :
    BaseDialog<DialogAutoAgreementBinding>(context, R.layout.dialog_auto_agreement, 0) {

    /**
     * Resolved on first use, which happens when initView builds the spans.
     */
    private val highColor: Int by lazy {
        ContextCompat.getColor(context, R.color.privacy_high_color)
    }

    var listener: (() -> Unit)? = null

    override fun initView() {
        mBinding.wechatLoginText.setOnClickListener {
            // The listener runs before dismiss; if it is null, the tap only closes the dialog.
            listener?.invoke()
            dismiss()
        }
        mBinding.disagreeText.setOnClickListener { dismiss() }
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        mBinding.agreementContentText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementContentText.highlightColor = Color.TRANSPARENT
        val memberTxt = context.getString(R.string.member_agreement_txt)
        val autoTxt = context.getString(R.string.auto_renewal_txt)
        // autoTxt fills the first placeholder and memberTxt fills the second, and the same strings
        // are paired with their click actions.
        mBinding.agreementContentText.text = String.format(context.getString(R.string.auto_dialog_tips), autoTxt, memberTxt).createClickableSpans(
            listOf(
                autoTxt to { WebActivity.WebLauncher.openAutoRenewal(context) },
                memberTxt to { WebActivity.WebLauncher.openMemberService(context) }
            ),
            clickColor = highColor,
            false
        )
    }

    override fun getContentWidth(): Int = Logger.AdLog.dpToPx(300)
}
