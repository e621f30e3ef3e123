/*
 * Chrome client for WebDialog's WebView that passes page titles to the default handling and
 * ignores loading progress.
 */
package com.seldeno.aggocr.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeHandler extends WebChromeClient {
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }
}
