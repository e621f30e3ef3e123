/*
 * Turns WebView page events into state on the owning BrowserDialog. onPageStarted clears hasError,
 * and onReceivedError sets it and shows a failure state. onPageFinished hides the loading view, or
 * shows load-failed when an error was recorded or the device is offline. Each failure path calls
 * reloading(dialog) so the retry button reaches the dialog.
 */
package app.feed.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.prefs3.DeviceInfoUtils;

public final class PageWebViewClient extends WebViewClient {
    public final BrowserDialog dialog;

    public PageWebViewClient(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true reports the renderer crash as handled, so the app process is not killed
        // with it. The dialog's views are left as they are.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String s) {
        BrowserDialog dialog = this.dialog;
        if (dialog.hasError || !DeviceInfoUtils.isNetworkAvailable()) {
            dialog.loadingView.showLoadFailed();
            dialog.loadingView.reloading(dialog);
            return;
        }
        dialog.loadingView.hideLoading();
        // onCreate already enables automatic image loading; this restores it if it was switched
        // off during the load.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        this.dialog.hasError = false;
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String s, String s1) {
        BrowserDialog dialog = this.dialog;
        // Later onPageFinished and onProgressChanged calls read this flag and keep showing failure
        // until the next onPageStarted clears it.
        dialog.hasError = true;
        // Only a failure other than a host lookup while offline shows the no-network state
        if (errorCode != ERROR_HOST_LOOKUP) {
            if (!DeviceInfoUtils.isNetworkAvailable()) {
                dialog.loadingView.showNoNetwork();
                dialog.loadingView.reloading(dialog);
                return;
            }
        }
        dialog.loadingView.showLoadFailed();
        dialog.loadingView.reloading(dialog);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default implementation cancels the load on certificate errors
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
