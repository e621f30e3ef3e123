/*
 * Shows a dimmed prompt with a title and a text field, and reports either cancel or the entered
 * text through OnEditConfirmListener. The binding is inflated in onCreate, so show fills in the
 * title, field and button texts after super.show. The cancel button uses DialogClickListener type
 * 2, which dismisses the dialog and then calls onCancel. The OK button is handed to
 * ClickDispatcher with code 7 and this dialog.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.databinding.DialogEditTextBinding
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher
import com.seldeno.quickocr.R

class EditTextDialog(context: Context): Dialog(context) {

    lateinit var binding: DialogEditTextBinding
    var listener: OnEditConfirmListener? = null
    /**
     * content becomes the title text. editContent is written into the field on each show.
     */
    var content: String? = null
    var editContent: String? = null
    val confirmText: String = "确认"
    val cancelText: String = "取消"

    init {
        // Outside taps never close this dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            setDimAmount(0.7f) // 设置黑色的半透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_edit_text, null, false)
        setContentView(binding.root)

        // Code 7 separates this OK tap from ConfirmDialog's code 6 inside ClickDispatcher.
        binding.okButton.setOnClickListener(ClickDispatcher(7, this))
        binding.cancelButton.setOnClickListener(DialogClickListener(this, 2))
        binding.editText
    }

    override fun show() {
        super.show()
        // Runs on every show, so anything typed before the last dismiss is replaced by
        // editContent. A null editContent clears the field.
        binding.editText.setText(editContent)
        binding.titleText.text = content
        binding.okButton.text = confirmText
        binding.cancelButton.text = cancelText
    }

    interface OnEditConfirmListener {
        fun onCancel()
        /**
         * Receives the confirmed text from the field as a String.
         */
        fun onConfirm(text: String)
    }

    fun setOnConfirmListener(onConfirmListener: OnEditConfirmListener) {
        listener = onConfirmListener
    }

    /**
     * Accepts null, which clears the listener.
     */
    fun setMOnConfirmListener(onConfirmListener: OnEditConfirmListener?) {
        listener = onConfirmListener
    }

    companion object {
        const val ID = 0
    }
}
