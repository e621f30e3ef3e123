/*
 * Shows a height field prefilled from userHeight and hands this dialog to the confirm and cancel
 * listeners, which read its fields.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.content.Context
import com.seldeno.aggocr.databinding.DialogInputHeightBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R

/**
 * Asks for the user's height in cm. Confirm hands a height > 0 to onConfirm; cancel runs onBack.
 */
class InputHeightDialog(context: Context) :
    BaseDialog<DialogInputHeightBinding>(context, R.layout.dialog_input_height, 0) {
    @JvmField
    var onConfirm: ((Int) -> Unit)? = null
    @JvmField
    var onBack: (() -> Unit)? = null
    /**
     * Set before showing; refreshData shows it only when it is above 0, so 0 leaves the field
     * empty.
     */
    @JvmField
    var userHeight = 0

    override fun initViews() {
        // Back presses and outside taps cannot close it, so the two buttons are the only exits.
        setCancelable(false)
        binding.confirmationButton.setOnClickListener(InputHeightClickListener(this))
        binding.cancelButton.setOnClickListener(CallbackOrDismissClickListener(this))
    }

    override fun refreshData() {
        binding.heightInput.setText(if (userHeight > 0) userHeight.toString() else "")
    }
}
