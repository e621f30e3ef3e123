/*
 * Handles page-load failures and link taps for the WebView in WebActivity. When a load fails and
 * no usable network exists, it marks the activity as offline so the activity's connectivity
 * receiver can reload later. It shows a network error toast for every failure.
 */
package com.seldeno.aggocr.ui.web

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.seldeno.lib_base.BaseApp
import com.seldeno.quickocr.R

class ErrorWebViewClient(private val activity: WebActivity): WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)

        // Skip the network check and the toast once the activity is closing.
        if (activity.isFinishing) {
            return
        }

        val context = BaseApp.context
        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // Only a missing or unavailable network sets the flag; other errors show the toast but
        // never cause a later reload.
        if (info == null || !info.isAvailable) {
            activity.noNetwork = true
        }
        val msg = activity.getString(R.string.network_error)
        Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request yields the text "null", which matches neither prefix, so nothing is
        // loaded; a mailto link is skipped the same way.
        val url = request?.url.toString()
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view?.loadUrl(url)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
