/*
 * Closes a PicsEditToTextDialog on click, and for any kind other than 0 also runs its confirm
 * callback if one is set.
 */
package com.seldeno.aggocr.ui.edit

import android.view.View

class DialogClickListener (dialog: PicsEditToTextDialog, val kind: Int) :View.OnClickListener{
    val dialog = dialog
    override fun onClick(v: View?) {
        when (kind){
            0 -> {dialog.dismiss()}
            else -> {dialog.dismiss(); dialog.onConfirmCallback?.invoke()}
        }

    }
}
