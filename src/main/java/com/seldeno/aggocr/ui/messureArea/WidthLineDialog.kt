/*
 * Fills a spinner with three unit strings and keeps the chosen unit in a field. On confirm it
 * parses the typed length and rejects anything not above zero with a toast. Otherwise it dismisses
 * and reports the pair.
 */
package com.seldeno.aggocr.ui.messureArea

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Toast
import com.seldeno.aggocr.databinding.DialogMessureLineWidthBinding
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.quickocr.R

/**
 * Asks for the real length of the chosen side and its unit (1..3, the spinner position + 1).
 * Confirm hands (length, unit) to onConfirm when the length is a number above 0.
 */
class WidthLineDialog(context: Context) :
    BaseDialog<DialogMessureLineWidthBinding>(context, R.layout.dialog_messure_line_width, 0) {
    /**
     * Set by the caller; while it is null, a valid confirm only dismisses the dialog.
     */
    var onConfirm: ((Pair<Double, Int>) -> Unit)? = null
    /**
     * Starts at 1, so a confirm before any selection callback reports the first unit.
     */
    private var unit = 1
    private val units by lazy {
        // Resolved on first use with the dialog's context, in the order that maps unit 1..3 to
        // index 0..2.
        listOf(R.string.input_area_width_unit_1, R.string.input_area_width_unit_2, R.string.input_area_width_unit_3).map { context.getString(it) }
    }

    override fun initViews() {
        binding.unitSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, units)
        binding.unitSpinner.onItemSelectedListener = SpinnerItemSelectedListener(this)
        // Tapping anywhere on the unit row opens the spinner's dropdown, not only a tap on the
        // spinner itself.
        binding.widthUnitLayout.setOnClickListener { binding.unitSpinner.performClick() }
        binding.cancelButton.setOnClickListener(DismissClickListener(this))
        binding.confirmButton.setOnClickListener {
            // Blank or non-numeric text becomes 0.0 and fails the check like a typed 0: "abc"
            // gives 0.0 and a toast, while "2.5" is accepted.
            val length = binding.heightEdit.text.toString().toDoubleOrNull() ?: 0.0
            if (length <= 0) {
                Toast.makeText(context, R.string.input_messure_area_width_tip, Toast.LENGTH_SHORT).show()
            } else {
                // The dialog is closed before onConfirm runs with the pair.
                dismiss()
                onConfirm?.invoke(Pair(length, unit))
            }
        }
    }

    /**
     * Takes a 1-based position in 1..3: position 2 stores unit 2 and shows units[1].
     */
    fun onPositionSelected(position: Int) {
        unit = position
        binding.widthUnitText.text = units[position - 1]
    }
}
