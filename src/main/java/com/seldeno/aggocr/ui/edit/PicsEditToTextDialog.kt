/*
 * Shows a bottom-aligned text recognition sheet. Its cancel and confirm buttons close the sheet
 * and then call the optional callbacks, and a ClickDispatcher handles the copy button.
 */
package com.seldeno.aggocr.ui.edit

import android.os.Bundle
import android.view.Gravity
import com.seldeno.aggocr.databinding.LayoutPicsEditToTextBottomSheetBinding
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.quickocr.R

/**
 * 图片转文字底部弹窗。
 */
class PicsEditToTextDialog(context: BaseVMBActivity<*, *>) :
    BaseDialog<LayoutPicsEditToTextBottomSheetBinding>(
        context,
        R.layout.layout_pics_edit_to_text_bottom_sheet,
        R.style.DialogTheme
    ) {

    /**
     * The callbacks are read when a button is tapped, so they can be set at any time before then.
     */
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    /**
     * title is copied into titleView only in initViews, so changes made after that do not show.
     */
    var title = "文字识别"

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initViews() {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancelCallback?.invoke()
        }
        binding.copyButton.setOnClickListener(ClickDispatcher(2,this))
        
        binding.confirmButton.setOnClickListener {
            dismiss()
            onConfirmCallback?.invoke()
        }

        binding.titleView.text = title


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
