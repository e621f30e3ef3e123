/*
 * Serves an app-info endpoint on a loopback HttpServer at a free port and passes its URL in
 * ad.download.gdt. It then sets up a plain GDT splash (BiddingType 0) and clicks the shown ad. The
 * DownloadConfirmDialog that opens is checked for the app's info texts, then its permission,
 * privacy, confirm and close controls are tried in turn, each result read back through
 * Screens.dialog(). The server and the property are removed once, after all tests.
 */
package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.splash.SplashAD;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.web.WebDialog;
import com.seldeno.quickocr.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.download.confirm.DownloadConfirmDialog;
import app.feed.ui.AdPermissionDialog;

/** A GDT splash ad of an app to download asks for confirmation, with the app's info, privacy page and permissions. */
@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmTest {
    /**
     * Static so stop() can shut it down; it stays null if infoPage() never ran.
     */
    private static HttpServer gdt;

    /** GDT's app-info page: JSON only in its API form (resType=api). */
    private static String infoPage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() to
        // build the URL.
        gdt = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gdt.createContext("/appinfo", ex -> {
            // Only a query containing resType=api receives the JSON; any other request for the
            // same path receives HTML.
            String body = ex.getRequestURI().getQuery().contains("resType=api")
                    ? "{\"ret\":0,\"data\":{\"appName\":\"Demo App\",\"versionName\":\"1.2.3\",\"authorName\":\"Demo Co.\","
                    + "\"fileSize\":10485760,\"iconUrl\":\"\",\"privacyAgreement\":\"https://demo.example/privacy\","
                    + "\"permissions\":[\"读取手机状态\",\"访问网络\"]}}"
                    : "<html>app page</html>";
            // The content length counts UTF-8 bytes, not characters, because the permission names
            // take several bytes each.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        gdt.start();
        // The returned URL carries no resType, so only a request that adds resType=api gets the
        // JSON.
        return "http://127.0.0.1:" + gdt.getAddress().getPort() + "/appinfo?id=7";
    }

    @AfterClass
    public static void stop() {
        if (gdt != null) gdt.stop(0);
        System.clearProperty("ad.download.gdt");
    }

    @Test
    public void downloadAdShowsAppInfoLinksAndAnswers() throws Exception {
        System.setProperty("ad.download.gdt", infoPage());
        Ads.config("{'id':1,'resource':2,'adsId':'GDT_POS','BiddingType':0,'commonSwitch':[{'resource':2,'adsId':'GDT_POS','appId':'GDT_APP'}]}");
        Activity splash = Ads.startSplash();
        View ad = Ads.find(splash.getWindow().getDecorView(), "GDT ad GDT_POS");
        ad.performClick();
        Screens.settle(1000);
        Dialog dialog = Screens.dialog();
        assertTrue(String.valueOf(dialog), dialog instanceof DownloadConfirmDialog);
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        // fileSize 10485760 equals 10 × 1024 × 1024, so it is shown as 10MB.
        assertTrue(texts.toString(), texts.containsAll(List.of("Demo App", "版本号：1.2.3", "应用大小：10MB", "开发者：Demo Co.")));

        // the permission link shows the list on the top activity
        dialog.findViewById(R.id.tv_permission).performClick();
        Screens.settle(300);
        Dialog permissions = Screens.dialog();
        assertTrue(String.valueOf(permissions), permissions instanceof AdPermissionDialog);
        RecyclerView list = permissions.findViewById(R.id.list_view);
        // Two rows, one for each permission in the JSON.
        assertEquals(2, list.getAdapter().getItemCount());
        permissions.dismiss();

        // the privacy link opens the privacy page
        dialog.findViewById(R.id.tv_app_privacy).performClick();
        Screens.settle(300);
        Dialog page = Screens.dialog();
        assertTrue(String.valueOf(page), page instanceof WebDialog);
        page.dismiss();

        // the ad button confirms the download
        dialog.findViewById(R.id.iv_ad_btn).performClick();
        Screens.settle(200);
        // After the confirm tap, SplashAD.download reads "confirmed" and the dialog is closed.
        assertEquals("confirmed", SplashAD.download);
        assertTrue(!dialog.isShowing());

        // another tap asks again; closing cancels
        ad.performClick();
        // The second tap opens a fresh confirm dialog. Its close button sets "cancelled" and
        // leaves no dialog open.
        Screens.settle(1000);
        Screens.dialog().findViewById(R.id.tv_close).performClick();
        Screens.settle(200);
        assertEquals("cancelled", SplashAD.download);
        assertNull(Screens.dialog());
    }
}
