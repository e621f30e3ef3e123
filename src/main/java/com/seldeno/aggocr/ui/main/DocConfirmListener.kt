/*
 * Confirming the dialog deletes every checked document in the document fragment and hides the
 * batch-delete bar; cancelling does nothing.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import com.seldeno.aggocr.widget.dialog.ConfirmDialog

class DocConfirmListener(private val activity: MainActivity) : ConfirmDialog.OnConfirmListener {
    override fun onConfirm() {
        activity.docManagerFragment.deleteAllChecked()
        activity.mBinding.bottomDelete.visibility = View.GONE
    }

    override fun onCancel() {
    }
}
