/*
 * Shows the activity's loading dialog while progress is below 100; at 100 it dismisses the dialog
 * and clears isLoading, so later page loads never show it.
 */
package com.seldeno.aggocr.ui.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.seldeno.quickocr.R

class ProgressChromeClient(private val activity: WebActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (activity.isLoading) {
            val dialog = activity.loadingDialog
            if (newProgress == 100) {
                activity.isLoading = false
                dialog.dismiss()
            } else if (!dialog.isShowing) {
                dialog.show()
                dialog.setMessage(activity.getString(R.string.loading))
            }
        }
    }
}
