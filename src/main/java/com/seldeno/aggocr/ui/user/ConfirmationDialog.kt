/*
 * A confirmation dialog with two buttons. The caller sets its texts, and refreshData copies them
 * onto the bound views. initViews fills the button labels from string resources and attaches a
 * click listener to each button. refreshData then writes the message, the labels and the fixed
 * bold flags to the title and both buttons. What confirming does is the lambda the caller stores
 * in onConfirm.
 */
package com.seldeno.aggocr.ui.user

import com.seldeno.aggocr.databinding.DialogConfirmationBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R

/**
 * 确认提示框
 */
class ConfirmationDialog(context: UserInfoActivity) :
    BaseDialog<DialogConfirmationBinding>(context, R.layout.dialog_confirmation, 0) {

    /**
     * 确认后的回调
     */
    lateinit var onConfirm: () -> Unit

    /**
     * 标题文字
     */
    var message = ""

    /**
     * 确认按钮文字
     */
    var confirmText = ""

    /**
     * 取消按钮文字
     */
    var cancelText = ""

    /**
     * 标题是否加粗
     */
    val titleBold = true

    /**
     * 确认按钮是否加粗
     */
    val confirmBold = true

    /**
     * 取消按钮是否加粗
     */
    val cancelBold = true

    val autoDismiss = true

    override fun initViews() {
        // Any label a caller assigned before initViews ran is replaced here by the resource
        // strings.
        cancelText = context.getString(R.string.cancel)
        confirmText = context.getString(R.string.confirmation)
        mBinding.cancelButton.setOnClickListener(FlaggedDismissClickListener(this))
        mBinding.confirmationButton.setOnClickListener(ConditionalDismissClickListener(this))
    }

    override fun refreshData() {
        mBinding.titleText.text = message
        // The three bold flags are vals fixed at true, so the title and both buttons are always
        // drawn with fake bold.
        mBinding.titleText.paint.isFakeBoldText = titleBold
        mBinding.cancelButton.text = cancelText
        mBinding.cancelButton.paint.isFakeBoldText = cancelBold
        mBinding.confirmationButton.text = confirmText
        mBinding.confirmationButton.paint.isFakeBoldText = confirmBold

    }

    /**
     * The content width comes from Logger.AdLog.dpToPx applied to 300.
     */
    override fun getContentWidth() = Logger.AdLog.dpToPx(300)
}
