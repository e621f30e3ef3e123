/*
 * Shows a confirm/cancel prompt on a dimmed, transparent window and reports the user's choice
 * through OnConfirmListener. The binding is created in onCreate, which first runs inside
 * super.show, so show writes the message and button texts only after that call. The cancel button
 * uses DialogClickListener type 1, which dismisses the dialog and then calls listener.onCancel.
 * The OK button is handed to ClickDispatcher with code 6 and this dialog.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.databinding.DialogConfirmBinding
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher
import com.seldeno.quickocr.R

class ConfirmDialog @JvmOverloads constructor(context: Context): Dialog(context) {

    /**
     * Initialized only in onCreate. Reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogConfirmBinding
    var listener: OnConfirmListener? = null
    var message: String? = null
    var confirmText: String = "确认"
    val cancelText: String = "取消"

    init {
        // Taps outside the dialog do not close it; the user must use one of the buttons.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            setDimAmount(0.7f) // 设置黑色的半透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, false)
        setContentView(binding.root)

        binding.okButton.setOnClickListener(ClickDispatcher(6, this))
        binding.cancelButton.setOnClickListener(DialogClickListener(this, 1))
    }

    /**
     * The texts are reapplied on every show, so changes made to message or confirmText between
     * shows appear next time.
     */
    override fun show() {
        super.show()
        binding.titleText.text = message
        binding.okButton.text = confirmText
        binding.cancelButton.text = cancelText
    }

    interface OnConfirmListener {
        fun onCancel()
        fun onConfirm()
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        listener = onConfirmListener
    }

    /**
     * Accepts null, which clears the listener so cancel taps notify no one.
     */
    fun setMOnConfirmListener(onConfirmListener: OnConfirmListener?) {
        listener = onConfirmListener
    }

    companion object {
        const val ID = 0
    }
}
