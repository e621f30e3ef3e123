/*
 * Consent dialog shown before WeChat login. A tap on wechatLoginText invokes the optional listener
 * and then dismisses, while disagreeText only dismisses. The body fills a template with the app
 * name, user agreement and privacy policy, and makes the last two clickable spans that open their
 * pages. Its width is 300dp converted by Logger.AdLog.dpToPx.
 */
package com.seldeno.aggocr.ui.user

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.databinding.DialogLoginAgreementBinding
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R
import spans.createClickableSpans

/**
 * 微信登录需要用户同意用户协议和隐私保护声明
 */
class LoginAgreementDia(context:Context) :
    BaseDialog<DialogLoginAgreementBinding>(context, R.layout.dialog_login_agreement, 0) {

    var listener: (() -> Unit)? = null

    /**
     * Lazy, so the colour is fetched on first use while the spans are being built.
     */
    private val highColor: Int by lazy {
        ContextCompat.getColor(context, R.color.privacy_high_color)
    }

    override fun initView() {

        mBinding.wechatLoginText.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        mBinding.disagreeText.setOnClickListener { dismiss() }
        mBinding.agreementContentText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the default tint drawn when a link is tapped.
        mBinding.agreementContentText.highlightColor = Color.TRANSPARENT
        val appName = context.getString(R.string.app_name)
        val privacyPolicy = context.getString(R.string.privacy_policy)
        val userAgreement = context.getString(R.string.user_agreement)
        // Argument order matters: appName, then userAgreement, then privacyPolicy fill the
        // template's placeholders in sequence.
        mBinding.agreementContentText.text = String.format(context.getString(R.string.login_agreement_content), appName,userAgreement,privacyPolicy).createClickableSpans(
            listOf(
                userAgreement to { WebActivity.WebLauncher.openUserAgreement(context) },
                privacyPolicy to { WebActivity.WebLauncher.openPrivacyPolicy(context) }
            ),
            clickColor = highColor,
            false
        )
    }

    override fun getContentWidth(): Int = Logger.AdLog.dpToPx(300)
}
