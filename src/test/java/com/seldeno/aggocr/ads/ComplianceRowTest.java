/*
 * Places a compliance row in MainActivity's content view, fills in its name, version, developer
 * and privacy link, and runs MarqueeRefreshTask to build the " | "-joined centre text. A
 * PrivacyPolicySpan click opens a BrowserDialog, and the test drives its WebView through the
 * Robolectric shadow. While offline, the test reports a connection error and checks the settings
 * button; after the network returns, it checks the retry button.
 */
package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.feed.widget.view.ad.AdFeedAppComplianceInfoView;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.ad.compliance.MarqueeRefreshTask;
import app.ad.compliance.PrivacyPolicySpan;
import app.feed.ui.BrowserDialog;

/** A feed ad's compliance row (name | version | developer) and its privacy link's browser dialog, whose settings and retry work. */
@RunWith(RobolectricTestRunner.class)
public class ComplianceRowTest {

    @Test
    public void complianceRowOpensPrivacyPageWithSettingsAndRetry() throws Exception {
        Screens.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        // The SDK initializer's context is set to the application before MainActivity starts.
        unionid.report.ChannelUtils.SdkInitializer.context = RuntimeEnvironment.getApplication();
        Activity main = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AdFeedAppComplianceInfoView row = new AdFeedAppComplianceInfoView(main, null);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(row);
        row.setAppName("Demo App");
        row.setAppVersion("1.2.3");
        row.setAuthorName("Demo Co.");
        row.setPrivacyAgreement("https://demo.example/privacy");
        // The task runs synchronously here, and the settle lets the centre view take the joined
        // text.
        new MarqueeRefreshTask(row).run();
        Screens.settle(200);
        assertEquals("Demo App | 1.2.3 | Demo Co.", row.centerText.targetView.getText().toString());

        new PrivacyPolicySpan(row).onClick(row);
        Screens.settle(200);
        BrowserDialog browser = (BrowserDialog) Screens.dialog();
        ShadowWebView web = Shadows.shadowOf(browser.webView);
        assertEquals("https://demo.example/privacy", web.getLastLoadedUrl());

        // offline, the page fails: the no-network state offers settings and retry
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // The active network is removed; the saved value is restored before retry.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // The client's error callback is called directly to simulate a failed load of the privacy
        // URL.
        web.getWebViewClient().onReceivedError(browser.webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION", "https://demo.example/privacy");
        browser.webView.loadUrl("about:blank"); // the WebView's own error page
        View error = browser.findViewById(R.id.ll_connect_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        browser.findViewById(R.id.bt_connect_error_setting).performClick();
        // The settings button starts an activity from main whose action is ACTION_SETTINGS.
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());

        // back online, retry loads the page again and it shows
        Shadows.shadowOf(cm).setActiveNetworkInfo(net);
        // Retry reloads the same privacy URL.
        browser.findViewById(R.id.bt_connect_error_refresh).performClick();
        assertEquals("https://demo.example/privacy", web.getLastLoadedUrl());
        // Page start and finish are fired by hand. After them the loading view is GONE and the
        // dialog stays open.
        web.getWebViewClient().onPageStarted(browser.webView, "https://demo.example/privacy", null);
        web.getWebViewClient().onPageFinished(browser.webView, "https://demo.example/privacy");
        assertEquals(View.GONE, browser.loadingView.getVisibility());
        assertTrue(browser.isShowing());
    }
}
