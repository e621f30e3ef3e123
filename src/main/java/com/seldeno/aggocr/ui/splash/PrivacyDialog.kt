/*
 * Shows a privacy consent dialog whose title, body text and visible button row are chosen by
 * updateDialogType. That method builds the body from string resources with the policy, agreement
 * and SDK-information names inserted. It then turns those names into highlighted clickable text
 * that opens the matching WebActivity page. initViews gives each of the four buttons its own
 * listener object holding this dialog.
 */
package com.seldeno.aggocr.ui.splash

import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.databinding.DialogPrivacyBinding
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.ext.setGone
import com.seldeno.lib_base.ext.setTransparentStatusBar
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.quickocr.R
import Logger.AdLog
import spans.createClickableSpans

class PrivacyDialog(context: AppCompatActivity) :
    BaseDialog<DialogPrivacyBinding>(context, R.layout.dialog_privacy, 0) {
    /**
     * Neither callback is invoked in this class; both stay null until a caller sets them.
     */
    var agreeCallback: (() -> Unit)? = null
    var rejectCallback: (() -> Unit)? = null
    /**
     * Type 1 gets title1 and every other value gets title2, while the body and buttons switch on
     * 2, 3 or anything else, so type 0 yields title2 with the default layout.
     */
    var dialogType = 0
    /**
     * Lazy, so the color is resolved on the first updateDialogType call and reused after that.
     */
    private val highColor = lazy { ContextCompat.getColor(context, R.color.privacy_high_color) }

    override fun initViews() {
        // Clickable spans in privacyContent react to taps only when a link movement method is set.
        mBinding.privacyContent.movementMethod = LinkMovementMethod.getInstance()
        // A zero highlight color is fully transparent, so a tapped link shows no pressed
        // background.
        mBinding.privacyContent.highlightColor = 0
        // Row 1 and row 2 buttons get separate listener classes; updateDialogType decides which
        // row is visible.
        mBinding.rejectButton1.setOnClickListener(PrivacyDialogClickListener(this))
        mBinding.rejectButton2.setOnClickListener(PrivacyDismissAndCallbackClickListener(this))
        mBinding.agreeButton1.setOnClickListener(PrivacyDismissClickListener(this))
        mBinding.agreeButton2.setOnClickListener(PrivacyDismissCallbackClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // The status bar is made transparent only when activity is non-null, and window is read
        // with a safe call.
        if (activity != null) {
            window?.setTransparentStatusBar()
        }
    }

    /**
     * Every caller passes this dialog itself, so the page always opens from the dialog's context.
     */
    private fun openUserAgreement(
        dialog: PrivacyDialog,
    ) {
        WebActivity.openUserAgreement(dialog.context)
    }

    private fun openPrivacyPolicy(
        dialog: PrivacyDialog,
    ) {
        WebActivity.openPrivacyPolicy(dialog.context)
    }

    private fun openSdkInformation(
        dialog: PrivacyDialog,
    ) {
        WebActivity.openSdkInformation(dialog.context)
    }

    fun updateDialogType(type: Int) {
        dialogType = type
        // appName fills the title in every type, but it fills the body only in the default case.
        val appName = context.getString(R.string.app_name)
        mBinding.privacyTitle.text =
            String.format(context.getString(if (dialogType == 1) R.string.privacy_dia_title1 else R.string.privacy_dia_title2), appName)
        val privacyPolice = context.getString(R.string.privacy_policy)
        val division = context.getString(R.string.zh_separator)
        val userAgreement = context.getString(R.string.user_agreement)
        val sdkInfo = context.getString(R.string.sdk_information_disc)
        when (dialogType) {
            // Type 2 swaps in the second button row and uses a body format without the app name.
            2 -> {
                mBinding.buttonLayout1.setGone()
                mBinding.buttonLayout2.setVisible()
                // Each inserted name is paired with its tap action; the separator is paired with
                // an empty lambda.
                mBinding.privacyContent.text = String
                    .format(
                        context.getString(R.string.privacy_dia_content2),
                        privacyPolice, division, userAgreement, sdkInfo
                    )
                    .createClickableSpans(
                        arrayListOf(
                            privacyPolice to { it: String ->
                                this@PrivacyDialog.openPrivacyPolicy(this@PrivacyDialog)
                            },
                            division to {},
                            userAgreement to { it: String ->
                                this@PrivacyDialog.openUserAgreement(this@PrivacyDialog)
                            },
                            sdkInfo to { it: String ->
                                this@PrivacyDialog.openSdkInformation(this@PrivacyDialog)
                            }
                        ),
                        clickColor = highColor.value, underline = false
                    )
            }
            // Type 3 shows row 1 but relabels its reject button, and the default branch sets the
            // label back, so a reused dialog that switches types doesn't keep the wrong text.
            3 -> {
                mBinding.buttonLayout1.setVisible()
                mBinding.buttonLayout2.setGone()
                mBinding.rejectButton1.setText(R.string.temporarily_disagree)
                mBinding.privacyContent.text = String
                    .format(
                        context.getString(R.string.privacy_dia_content3),
                        privacyPolice, division, userAgreement, sdkInfo
                    )
                    .createClickableSpans(
                        arrayListOf(
                            privacyPolice to { it: String ->
                                openPrivacyPolicy(this)
                            },
                            division to {},
                            userAgreement to { it: String ->
                                openUserAgreement(this)
                            },
                            sdkInfo to { it: String ->
                                openSdkInformation(this)
                            }
                        ),
                        clickColor = highColor.value, underline = false
                    )
            }
            else -> {
                mBinding.buttonLayout1.setVisible()
                mBinding.buttonLayout2.setGone()
                mBinding.rejectButton1.setText(R.string.reject)
                // The default body format takes appName as a fifth, leading argument.
                mBinding.privacyContent.text = String
                    .format(
                        context.getString(R.string.privacy_dia_content1),
                        appName, privacyPolice, division, userAgreement,
                        sdkInfo
                    )
                    .createClickableSpans(
                        arrayListOf(
                            privacyPolice to { it: String ->
                                openPrivacyPolicy(this)
                            },
                            division to {},
                            userAgreement to { it: String ->
                                openUserAgreement(this)
                            },
                            sdkInfo to { it: String ->
                                openSdkInformation(this)
                            }
                        ),
                        clickColor = highColor.value, underline = false
                    )
            }
        }
    }

    override fun getContentWidth(): Int {
        // Width is fixed at 300 dp, converted to pixels.
        return AdLog.dp2px(300)
    }
}
