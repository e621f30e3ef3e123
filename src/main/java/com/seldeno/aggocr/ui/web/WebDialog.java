/*
 * Shows a full-screen dialog that loads a URL in a WebView under a title bar that always shows the
 * privacy-policy text. The constructor hides the window title and stores the URL. onCreate
 * inflates the layout, colours the status bar, and wires the back icon to DismissClickListener.
 * Unless the URL ends in an image extension, onCreate then loads the page and attaches settings, a
 * download handler, a chrome client and a WebPageClient. The hardware back key walks back through
 * the WebView history before it closes the dialog.
 */
package com.seldeno.aggocr.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.seldeno.lib_base.widget.TitleLayout;
import com.seldeno.quickocr.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * des: 加载dialog
 */
public final class WebDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public final String url;
    public WebView web_view;
    public final String title;

    public WebDialog(@NonNull Activity context, String url){
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        Window window = getWindow();
        // requestFeature has to run before any content is set, so it sits in the constructor,
        // ahead of setContentView in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        title = "隐私政策";
        this.url = url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.activity_web, null));
        // The cast needs an Activity, and the constructor's parameter type guarantees one.
        ImmersionBar immersionBar = ImmersionBar.with((Activity) context, this);
        int color = ContextCompat.getColor(context, R.color.common_white);
        immersionBar.statusBarColorInt(color);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        TitleLayout titleLayout = findViewById(R.id.titleLayout);
        web_view = findViewById(R.id.web_view);
        titleLayout.showTitleText(title);

        View.OnClickListener dismissClickListener = new DismissClickListener(this);
        titleLayout.getBinding().ivBack.setOnClickListener(dismissClickListener);

        // The extension check ignores case, so "A.PNG" also hides the WebView; such URLs are never
        // loaded and get no clients, so only the title bar is shown.
        if (url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg") || url.toLowerCase().endsWith(".gif") || url.toLowerCase().endsWith(".webp")) {
            web_view.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(url)) {
                web_view.loadUrl(url);
            }
            // Web databases go in a webcache folder under the app's internal files directory.
            setWebView(web_view, getContext().getFilesDir().getAbsolutePath() + "/webcache");
            web_view.setDownloadListener(new DownloadHandler());
            web_view.setWebChromeClient(new WebChromeHandler());
            web_view.setWebViewClient(new WebPageClient(this));
        }

    }

    private void setWebView(WebView webView, String cache_dir) {
        WebSettings ws = webView.getSettings();

        ws.setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDatabasePath(cache_dir);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. When web_view is null, nothing happens. Otherwise it steps
        // back one page, or closes the dialog when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_view != null) {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    super.dismiss();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 链接一跳就ok
     */
    public final class DownloadHandler implements DownloadListener {

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        }
    }
}
