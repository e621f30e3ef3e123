/*
 * Shows a spinner above a message in a centred vertical column; because it is not cancellable,
 * back or an outside touch will not close it, so its owner must dismiss it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small non-cancellable dialog with a spinner and a message. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageText = TextView(context)

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(messageText)
        })
    }

    /**
     * Changes the text under the spinner, also while the dialog is showing.
     */
    fun setMessage(message: String) {
        messageText.text = message
    }
}
