/*
 * Drives the splash with consent cleared so the privacy dialog opens, follows its two links
 * through link(), then starts WebActivity from the privacy intent. The web engine's callbacks are
 * fed by hand through Robolectric's ShadowWebView and a shadowed ConnectivityManager, checking the
 * loading dialog at each progress value and counting reloads.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.seldeno.aggocr.ui.splash.PrivacyDialog;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.aggocr.ui.web.WebActivity;
import com.seldeno.lib_base.BaseApp;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import config.AgreementUrls;

/** The privacy dialog's links open WebActivity on the URLs the service configuration stored; it loads them, shows a loading dialog
 *  until done, and reloads after an offline error once the network returns. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    /**
     * Finds the link text in the dialog's content and clicks the first ClickableSpan covering its
     * first character; the text must appear in the content. getNextStartedActivity then hands back
     * and removes the intent the click started.
     */
    private static Intent link(Activity splash, PrivacyDialog dialog, int text) {
        TextView content = dialog.findViewById(R.id.privacy_content);
        Spanned spanned = (Spanned) content.getText();
        int at = spanned.toString().indexOf(splash.getString(text));
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void privacyLinksOpenTheStoredPages() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", false);
        // Both consent stores must be false for the splash to show the dialog instead of going on.
        BaseApp.Companion.setPrivacyConsentGiven(false);
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Shell.settle(1000);
        PrivacyDialog dialog = (PrivacyDialog) Shell.dialog();

        Intent terms = link(splash, dialog, R.string.user_agreement);
        assertEquals(AgreementUrls.INSTANCE.getUserAgreementUrl(), terms.getStringExtra("KEY_URL"));
        Intent privacy = link(splash, dialog, R.string.privacy_policy);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The same privacy URL the backend returns in its service-URL reply.
        assertEquals("https://agreements.example/newdoc/AIksm/340/privacy.html", privacy.getStringExtra("KEY_URL"));

        // The activity is started from the intent itself, so it reads KEY_URL as the app would.
        Activity web = Shell.start(privacy);
        List<String> texts = Shell.texts(web.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(web.getString(R.string.privacy_policy_title)));
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView page = Shadows.shadowOf(view);
        // ShadowWebView records the last URL passed to loadUrl.
        assertEquals(privacy.getStringExtra("KEY_URL"), page.getLastLoadedUrl());

        // The engine reports progress: the loading dialog shows until the page is done.
        page.getWebChromeClient().onProgressChanged(view, 40);
        // Progress below 100 leaves the loading dialog showing; 100 dismisses it.
        assertTrue(((WebActivity) web).getLoadingDialog().isShowing());
        page.getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(((WebActivity) web).getLoadingDialog().isShowing());

        // Offline error, then the network returns: the page reloads once.
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // The request is for the main frame at the loaded URL, so the error applies to the page
        // itself.
        page.getWebViewClient().onReceivedError(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(page.getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            // A host-lookup failure with the disconnected description, as the engine reports when
            // there is no network.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        });
        // Connected Wi-Fi, then the connectivity broadcast, lets the activity notice the network
        // is back.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shell.settle(100);
        // Exactly one reload: one per return of the network, not one per error or broadcast.
        assertEquals(1, page.getReloadInvocations());
    }
}
