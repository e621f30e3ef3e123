package app.download.confirm

import android.content.DialogInterface

/**
 * Stops the dialog's ad-button animation once it is gone.
 */
class DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        (dialog as DownloadConfirmDialog).handler?.removeCallbacksAndMessages(null)
    }
}
