/*
 * Opens a fullscreen dialog showing a titled URL. Image URLs go through Glide into an ImageView,
 * and everything else loads in a configured WebView. The loading view starts in its loading state
 * with a running spinner. PageWebViewClient and ProgressChromeClient then share this dialog's
 * hasError flag and loadingView to switch it to hidden, load-failed or no-network, calling
 * reloading() so the retry button reaches onClick. The back key walks WebView history before
 * dismissing, and page downloads are handed to an outside activity.
 */
package app.feed.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.seldeno.quickocr.R;
import com.seldeno.feed.widget.view.AdFeedCommenLoadingView;
import com.seldeno.feed.widget.view.ToutiaoLoadingView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.prefs3.DeviceInfoUtils;

public final class BrowserDialog extends Dialog implements View.OnClickListener {
    public final String title;
    public final String url;
    public AdFeedCommenLoadingView loadingView;
    /**
     * Set by PageWebViewClient.onReceivedError and cleared in onPageStarted. onPageFinished and
     * ProgressChromeClient read it to choose a failure state.
     */
    public boolean hasError = false;
    public WebView webView;

    public BrowserDialog(@NonNull Context context, String str, String str2) {
        super(context, R.style.Dialog_Fullscreen);
        // Same no-title request as the constructor of AdPermissionDialog; it must come before
        // onCreate sets the content.
        this.getWindow().requestFeature(1);
        this.title = str;
        this.url = str2;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The null check covers a dismiss that happens before onCreate has assigned the loading
        // view.
        AdFeedCommenLoadingView cleanLoadingView = this.loadingView;
        if (null != cleanLoadingView) {
            cleanLoadingView.hideLoading();
        }
    }

    @Override
    public final void onClick(View view) {
        // back closes the dialog. The connect-error refresh id only arrives here after a failure
        // path has called reloading(this).
        if (view.getId() == R.id.back) {
            this.dismiss();
        } else if (view.getId() == R.id.bt_connect_error_refresh) {
            // reloading() makes this dialog the retry button's listener; the loading view retries
            this.loadingView.onClick(view);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_browser, null));
        Window window = this.getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                ViewCompat.getWindowInsetsController(window.getDecorView()).setAppearanceLightStatusBars(true);
            } else if (Build.VERSION.SDK_INT >= 23) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x2000);
            }
        }
        View view = findViewById(R.id.back);
        TextView textView = findViewById(R.id.tv_title);
        this.webView = findViewById(R.id.webView);
        this.loadingView = findViewById(R.id.clean_loading_view);
        // Puts the loading view into its loading state by hand: state field, spinner visible,
        // animation running and error layout hidden.
        this.loadingView.showState = 1;
        this.loadingView.loadingView.setVisibility(View.VISIBLE);
        ToutiaoLoadingView toutiaoLoadingView = this.loadingView.loadingView;
        // Create the endlessly repeating loading animation on first use
        if (toutiaoLoadingView.animator == null) {
            toutiaoLoadingView.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // One pass from 0 to 1 per second, with frames fed to the view's own updateListener.
            toutiaoLoadingView.animator.setDuration(1000L);
            toutiaoLoadingView.animator.setRepeatCount(-1);
            toutiaoLoadingView.animator.addUpdateListener(toutiaoLoadingView.updateListener);
        }
        // Starting an animator that is already running would restart it from 0, so it is only
        // started when idle.
        if (!toutiaoLoadingView.animator.isRunning()) {
            toutiaoLoadingView.animator.start();
        }
        View view2 = this.loadingView.errorLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        textView.setText(this.title);
        view.setOnClickListener(this);
        // url must be non-null, since toLowerCase is called on it; only emptiness is checked
        // later. Matching is on the lowercased tail, so "logo.PNG" takes the image path, while
        // "logo.png?v=1" does not end in ".png" and goes to the WebView.
        String string = this.url;
        // Image URLs are shown in an ImageView instead of the WebView
        if (string.toLowerCase().endsWith(".png") || string.toLowerCase().endsWith(".jpg") || string.toLowerCase().endsWith(".jpeg") || string.toLowerCase().endsWith(".gif") || string.toLowerCase().endsWith(".webp")) {
            this.webView.setVisibility(View.GONE);
            ImageView imageView = findViewById(R.id.iv_privacy);
            Context context = this.getContext();
            // The layout must provide iv_privacy.
            if (imageView == null) {
                throw new IllegalArgumentException("argument error");
            }
            Glide.with(context).load(string).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter().placeholder(R.mipmap.ic_image_loading).error(R.mipmap.ic_empty_picture)
                    .into(imageView);
            // Hidden at once even though Glide loads asynchronously; the placeholder covers the
            // wait. The early return skips every WebView setting, client and retry listener below.
            this.loadingView.hideLoading();
            return;
        }
        // An empty URL loads nothing, but the settings and clients below are still applied.
        if (!TextUtils.isEmpty(string)) {
            this.webView.loadUrl(string);
        }
        this.loadingView.setRefreshListener(new NetRetryListener(this));
        WebView webView = this.webView;
        // Used as the WebView database path, under the app's private files directory.
        String absolutePath = this.getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(absolutePath);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 2 is LOAD_NO_CACHE, always fetching fresh when online. 1 is LOAD_CACHE_ELSE_NETWORK, so
        // offline reads fall back to cached copies.
        if (DeviceInfoUtils.isNetworkAvailable()) {
            settings.setCacheMode(2);
        } else {
            settings.setCacheMode(1);
        }
        this.webView.setDownloadListener(new ExternalDownloadListener());
        // Both clients get this dialog so they can update hasError and loadingView as the load
        // progresses.
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.setWebViewClient(new PageWebViewClient(this));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK. It is always consumed, so before onCreate (webView null) the press
        // does nothing at all.
        if (i == 4) {
            WebView webView = this.webView;
            if (webView != null) {
                if (webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    this.dismiss();
                }
            }
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    /**
     * Sends any download the page starts to whatever activity handles ACTION_VIEW for its URL,
     * ignoring user agent, disposition, MIME type and length. startActivity throws
     * ActivityNotFoundException if no activity matches.
     */
    public final class ExternalDownloadListener implements DownloadListener {
        ExternalDownloadListener() {
        }

        @Override
        public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
            Uri uri = Uri.parse(str);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            BrowserDialog.this.getContext().startActivity(intent);
        }
    }
}
