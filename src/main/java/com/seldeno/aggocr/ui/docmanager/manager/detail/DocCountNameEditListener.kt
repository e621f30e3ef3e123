/*
 * Passes the confirmed text from the rename dialog to the count-detail view model's updateDocName,
 * and cancelling does nothing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import com.seldeno.aggocr.widget.dialog.EditTextDialog

class DocCountNameEditListener(
    private val activity: DocCountDetailActivity
) : EditTextDialog.OnEditConfirmListener {

    override fun onConfirm(afterEdit: String) {
        val model = activity.getViewModel()
        model.updateDocName(afterEdit)
    }

    override fun onCancel() {
    }
}
