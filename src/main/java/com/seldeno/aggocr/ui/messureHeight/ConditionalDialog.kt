/*
 * Picks one message text from the type and closes on its single button.
 */
package com.seldeno.aggocr.ui.messureHeight

import android.content.Context
import com.seldeno.aggocr.databinding.DialogHeightResultErrorBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R

/**
 * Explains why a measurement can be off: type 1 for height, type 2 for area.
 */
class ConditionalDialog(context: Context, private val type: Int) :
    BaseDialog<DialogHeightResultErrorBinding>(context, R.layout.dialog_height_result_error, 0) {

    override fun initViews() {
        // Only type 2 gets the area text; type 1 and any other value get the height text.
        binding.contentText.setText(if (type == 2) R.string.error_messure_area_content else R.string.error_description_content)
        binding.iKnowButton.setOnClickListener(DismissDialogClickListener(this))
    }
}
