/*
 * Watches load progress for BrowserDialog. If an error is recorded, it shows the no-network state
 * and arms retry. Otherwise, once progress passes 70 percent while online, it hides the loading
 * view before onPageFinished does.
 */
package app.feed.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.prefs3.DeviceInfoUtils;

public final class ProgressChromeClient extends WebChromeClient {
    public final BrowserDialog dialog;

    public ProgressChromeClient(BrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        BrowserDialog dialog = this.dialog;
        if (dialog.hasError) {
            dialog.loadingView.showNoNetwork();
            dialog.loadingView.reloading(dialog);
        } else if (webView.getProgress() > 70 && DeviceInfoUtils.isNetworkAvailable()) {
            dialog.loadingView.hideLoading();
        }
    }
}
