/*
 * WebView client for WebDialog that keeps the default handling for page starts and SSL errors and
 * ignores load errors and page finishes. When the render process dies, it detaches and destroys
 * the WebView and returns true, so the app keeps running instead of exiting. It stores the dialog,
 * but the methods shown never read it.
 */
package com.seldeno.aggocr.ui.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * des: webview
 */
public final class WebPageClient extends WebViewClient{
    public final WebDialog dialog;

    public WebPageClient(WebDialog pageWeb) {
        super();
        this.dialog = pageWeb;
    }

    @Override
    public final void onPageStarted(WebView web_view, String url, Bitmap favicon) {
        super.onPageStarted(web_view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView web_view, String url) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load when a certificate error occurs.
        super.onReceivedSslError(view, handler, error);
    }

    // 返回 true，渲染进程退出时应用继续运行
    @Override
    public boolean  onRenderProcessGone(WebView view,  RenderProcessGoneDetail detail) {
        // The view is taken out of its parent before destroy(), so the layout no longer holds the
        // dead WebView, which can't be used afterwards.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
        return true;
    }
}
