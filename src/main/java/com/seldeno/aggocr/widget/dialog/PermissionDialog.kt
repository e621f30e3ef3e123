/*
 * Builds a permission prompt on BaseDialog, whose title, message and button labels are set through
 * properties. The button taps go to CancelClickListener and ConfirmClickListener. BaseDialog calls
 * refreshData at the end of onCreate and on each later show, so property changes made between
 * shows take effect on the next show.
 */
package com.seldeno.aggocr.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.seldeno.aggocr.databinding.DialogPermissionBinding
import com.seldeno.quickocr.R
import Logger.AdLog

class PermissionDialog(activity: FragmentActivity) :
    BaseDialog<DialogPermissionBinding>(activity, R.layout.dialog_permission, 0) {
    var title: String? = ""
    var message: String? = ""
    var cancelText: String? = ""
    var confirmText: String? = ""

    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    val dismissible: Boolean = true

    /**
     * BaseDialog applies this width only when the layout root's width is MATCH_PARENT or
     * WRAP_CONTENT.
     */
    override fun getContentWidth(): Int {
        return AdLog.dp2px(300)
    }

    override fun initViews() {
        binding.cancelButton.setOnClickListener(CancelClickListener(this))
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * Null or empty values skip their view, so the default "" keeps whatever text the layout
     * defines.
     */
    override fun refreshData() {
        if (!title.isNullOrEmpty()) {
            binding.titleView.text = title
        }
        if (!message.isNullOrEmpty()) {
            binding.contentView.text = message
        }
        if (!cancelText.isNullOrEmpty()) {
            binding.cancelButton.text = cancelText
        }
        if (!confirmText.isNullOrEmpty()) {
            binding.confirmButton.text = confirmText
        }
    }
}
