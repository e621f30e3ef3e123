package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;

import com.seldeno.aggocr.ui.splash.PrivacyDialog;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Agreeing to the privacy dialog runs the install-channel attribution: the server's source channel is stored, once. */
@RunWith(RobolectricTestRunner.class)
public class InstallChannelTest {

    @Test
    public void consentStoresTheServersSourceChannelOnce() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putString("sourceChannel", "");
        agree();
        assertEquals("official", SpUtils.INSTANCE.getString("sourceChannel", "")); // settings.json: "" -> "official"

        // Consent given again in the same process (e.g. after a reject): no second attribution.
        SpUtils.INSTANCE.putString("sourceChannel", "");
        agree();
        assertEquals("", SpUtils.INSTANCE.getString("sourceChannel", ""));
    }

    private static void agree() throws Exception {
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", false);
        Robolectric.buildActivity(SplashAc.class).setup();
        Shell.settle(300);
        ((PrivacyDialog) Shell.dialog()).findViewById(R.id.tv_agree1).performClick();
        Shell.settle(1500);
    }
}
