/*
 * Retry handler for a BrowserDialog's loading view. With a network it shows the loading view and
 * reloads the dialog's url into its WebView; an empty url leaves the loader shown with nothing
 * loading. Offline it only shows a short no-network toast.
 */
package app.feed.ui

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.prefs3.DeviceInfoUtils
import com.seldeno.quickocr.R
import com.seldeno.feed.widget.view.AdFeedCommenLoadingView

class NetRetryListener(val hostView: BrowserDialog) : AdFeedCommenLoadingView.RefreshListener {
    override fun onRetry() {
        with(hostView) {
            if (DeviceInfoUtils.isNetworkAvailable()) {
                loadingView.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url)
                }
            } else {
                Toast.makeText(context.applicationContext, context.resources.getString(R.string.fresh_no_net), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
