package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs2.MessageFormatter;
import config.AgreementUrls;

/** The splash's start work fetches the service URLs where the web pages read them and the ocr_* switches, at most once an hour. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void splashStoresServiceUrlsAndSwitchesOncePerHour() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putLong(AppConst.switchLastTimeKey, 0L);
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", false);       // the server says 1
        SpUtils.INSTANCE.putBoolean("ocr_kp_hyzxpage_switch", true);   // the server says 0
        MessageFormatter.INSTANCE.setPrivacyUrl(null);
        MessageFormatter.INSTANCE.setServiceUrl(null);

        Robolectric.buildActivity(SplashAc.class).setup();
        Shell.settle(1500);
        assertEquals("https://agreements.example/newdoc/AIksm/340/privacy.html", AgreementUrls.INSTANCE.getPrivacyPolicyUrl());
        assertEquals("https://agreements.example/newdoc/AIksm/329/service.html", AgreementUrls.INSTANCE.getUserAgreementUrl());
        assertTrue(SpUtils.getBoolean("ocr_all_ad_switch"));
        assertFalse(SpUtils.getBoolean("ocr_kp_hyzxpage_switch"));
        assertTrue(SpUtils.INSTANCE.getSharedPreferences().getLong(AppConst.switchLastTimeKey, 0L) > 0);

        // A second start within the hour leaves the switches as they are.
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", false);
        Robolectric.buildActivity(SplashAc.class).setup();
        Shell.settle(1500);
        assertFalse(SpUtils.getBoolean("ocr_all_ad_switch"));
    }
}
