package com.seldeno.aggocr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import app.imagescan.UserData;
import server.BackendServer;

/** The splash ad of one platform, shown in the splash screen, and the SDK set-up on that path. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private static final String GDT = "{'id':1,'resource':2,'adsId':'GDT_POS','BiddingType':0,"
            + "'commonSwitch':[{'resource':2,'adsId':'GDT_POS','appId':'GDT_APP'}]}";

    @After
    public void prices() {
        System.clearProperty("ad.price.gdt");
    }

    private static String next(Activity a) {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** GDT: the ad shows in the splash container, its show and click reach the ad server, closing it opens Main. */
    @Test
    public void gdtSplashShowsReportsAndLeadsOnWhenClosed() throws Exception {
        BackendServer backend = Ads.config(GDT);
        Activity splash = Ads.startSplash();
        View root = splash.getWindow().getDecorView();
        View ad = Ads.find(root, "GDT ad GDT_POS");
        assertNotNull(Screens.texts(root).toString(), ad);
        // the SDK is set up once, with the app id the configuration carries and the privacy settings as written
        assertEquals("GDT_APP", GDTAdSdk.appId);
        assertEquals("GDT_APP", SpUtils.INSTANCE.getString("key_appid_2", ""));
        assertEquals(Map.of("mac_address", false, "android_id", true), GlobalSetting.agreeReadPrivacyInfo);
        Screens.settle(1500);
        assertEquals(1, Ads.reports(backend, "0", "2").size());
        assertEquals(Ads.OPEN, Ads.reports(backend, "0", "2").get(0).get("positionId"));
        assertNull("no jump while the ad shows", next(splash));

        ad.performClick();
        Screens.settle(800);
        assertEquals(1, Ads.reports(backend, "1", "2").size());

        Ads.find(root, "skip").performClick();
        Screens.settle(1500);
        assertEquals(MainActivity.class.getName(), next(splash));

        // set up once per process: a later configuration's app id changes nothing
        Ads.config(GDT.replace("GDT_APP", "GDT_APP2"));
        Ads.startSplash();
        assertEquals("GDT_APP", GDTAdSdk.appId);
    }

    /** Kuaishou: the SDK is set up on this path too, its ad shows in the container; its end opens Main. */
    @Test
    public void kuaishouSplashShowsAndLeadsOn() throws Exception {
        BackendServer backend = Ads.config("{'id':3,'resource':20,'adsId':'4455','BiddingType':0,"
                + "'commonSwitch':[{'resource':20,'adsId':'4455','appId':'KS_APP'}]}");
        Activity splash = Ads.startSplash();
        assertEquals("KS_APP", KsAdSDK.config.appId);
        assertFalse(KsAdSDK.config.customController.canReadLocation());
        assertTrue(KsAdSDK.config.customController.getInstalledPackages().isEmpty());
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "Kuaishou ad 4455"));
        Screens.settle(1000);
        assertEquals(1, Ads.reports(backend, "0", "20").size());
        Ads.find(root, "skip").performClick();
        Screens.settle(1500);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /** Pangle (CSJ): set up with the config's app id, the rendered ad shows in the container. */
    @Test
    public void pangleSplashShows() throws Exception {
        BackendServer backend = Ads.config("{'id':4,'resource':10,'adsId':'CSJ_POS','BiddingType':0,"
                + "'commonSwitch':[{'resource':10,'adsId':'CSJ_POS','appId':'CSJ_APP'}]}");
        Activity splash = Ads.startSplash();
        assertEquals("CSJ_APP", com.bytedance.sdk.openadsdk.TTAdSdk.config.appId);
        assertFalse(com.bytedance.sdk.openadsdk.TTAdSdk.config.customController.isCanUsePhoneState());
        assertNull(com.bytedance.sdk.openadsdk.TTAdSdk.config.customController.getDevImei());
        View root = splash.getWindow().getDecorView();
        assertNotNull(Screens.texts(root).toString(), Ads.find(root, "CSJ ad CSJ_POS"));
        Screens.settle(1000);
        assertEquals(1, Ads.reports(backend, "0", "10").size());
        Ads.find(root, "skip").performClick();
        Screens.settle(1500);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /** No fill: the splash goes on to Main at once, without waiting for its 5 s limit. */
    @Test
    public void failedSplashLeadsOnAtOnce() throws Exception {
        Ads.config(GDT);
        System.setProperty("ad.price.gdt", "-1");
        Activity splash = Ads.startSplash();
        Screens.settle(1500);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /** A VIP user gets no splash ad: nothing is asked of the ad server, the app goes on to Main. */
    @Test
    public void vipUserGetsNoSplashAd() throws Exception {
        BackendServer backend = Ads.config(GDT);
        Screens.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        UserDataController.INSTANCE.setUserInfo(new UserData("vip", "", "tok", "ref", 7, "id7", "wx7", 1, 0L, 4102444800L, false));
        int before = backend.adReports().size();
        Activity splash = Robolectric.buildActivity(com.seldeno.aggocr.ui.splash.SplashAc.class).setup().get();
        Screens.settle(1500);
        assertNull(Ads.find(splash.getWindow().getDecorView(), "GDT ad"));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertEquals(before, backend.adReports().size());
        UserDataController.INSTANCE.setUserInfo(null);
    }
}
