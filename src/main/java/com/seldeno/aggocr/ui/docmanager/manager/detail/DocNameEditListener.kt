/*
 * Passes a name confirmed in the edit-text dialog to the detail activity's view model; cancelling
 * does nothing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import com.seldeno.aggocr.widget.dialog.EditTextDialog

class DocNameEditListener(private val activity: DocManagerDetailActivity) :
    EditTextDialog.OnEditConfirmListener {

  override fun onConfirm(afterEdit: String) {
    activity.viewModel.updateDocName(afterEdit)
  }

  override fun onCancel() {
  }
}
