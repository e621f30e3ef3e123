/*
 * Shows a login dialog whose agreement text holds two tappable titles that open the privacy policy
 * and user agreement pages. The icon dismisses the dialog, the secondary text opens a
 * LoginAgreementDia, and the agreement checkbox flips only through taps on its parent layout.
 * Showing the dialog logs an analytics event and, when a stored switch is off, hides the main
 * layout and fires onShownCallback.
 */
package com.seldeno.aggocr.ui.user

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.databinding.DialogLoginBinding
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import spans.createClickableSpans

class LoginDialog(context: Context) : BaseDialog<DialogLoginBinding>(context, R.layout.dialog_login, 0) {


    /**
     * Resolved on first use, which is when initView builds the clickable spans.
     */
    private val highColor by lazy { ContextCompat.getColor(context, R.color.privacy_high_color) }

    var onShownCallback: (() -> Unit)? = null

    /**
     * The listener is copied from onShownCallback once, on first access. Assigning onShownCallback
     * after that does not reach this dialog.
     */
    val loginAgreementDia by lazy {
        LoginAgreementDia(context).also {
            it.listener = onShownCallback
        }
    }

    override fun initView() {

        val disclaimerTitle = context.getString(R.string.privacy_policy)
        val privacyTitle = context.getString(R.string.user_agreement)

        mBinding.primaryText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.primaryText.highlightColor = Color.TRANSPARENT

        // The two titles fill the format arguments in order: privacy policy first, then user
        // agreement.
        val content =
            String.format(context.getString(R.string.login_privacy_content), disclaimerTitle, privacyTitle)


        mBinding.primaryText.text = content.createClickableSpans(
            listOf(
                disclaimerTitle to { _: String -> WebActivity.WebLauncher.openPrivacyPolicy(context) },
                privacyTitle to { _: String -> WebActivity.WebLauncher.openUserAgreement(context) },
            ), highColor, false
        )

        mBinding.iconImage.setOnClickListener {
            dismiss()
        }

        mBinding.secondaryText.setOnClickListener {
            // A tap while the agreement dialog is already visible is ignored, so it is never shown
            // twice.
            if (loginAgreementDia.isShowing) return@setOnClickListener
            loginAgreementDia.show()
        }

        // The checkbox only toggles through its parent layout
        mBinding.checkBox.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
        })

        mBinding.optionLayout.setOnClickListener {
            mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
        }
    }

    override fun onStart() {
        super.onStart()
        UmengUtil.trackEvent(
            "ocr_loginpop_show",
        )
    }

    override fun show() {
        super.show()
        // With the switch false, constraintLayout is hidden and onShownCallback runs right after
        // the dialog appears. With it true, neither step happens here.
        val open = SpUtils.getBoolean("ocr_vip_login_page_switch")
        if(!open){
            mBinding.constraintLayout.setGone()
            onShownCallback?.invoke()
        }
    }

    override fun getContentWidth(): Int {
        return Logger.AdLog.dpToPx(300)
    }

    override fun refreshData() {
        // Unchecks the agreement box, so each refresh requires the user to tick it again.
        mBinding.checkBox.isChecked = false
    }

}
