package com.seldeno.aggocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.splash.PrivacyDialog;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.aggocr.ui.splash.SplashGuideActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The start: a first run shows the privacy dialog, and agreeing reaches MainActivity showing Home, Docs and Mine. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunAsksForConsentThenOpensTheMainScreen() throws Exception {
        // Started before the splash, so the splash's requests reach a live server.
        Screens.backend();
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        // Gives the splash time to post its dialog.
        Screens.settle(300);
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof PrivacyDialog);

        dialog.findViewById(com.seldeno.quickocr.R.id.tv_agree1).performClick();
        assertTrue(SpUtils.getBoolean("privacy_consent_key"));
        // Six seconds of looper time and real time let the splash countdown and its background
        // work finish.
        Screens.settle(6000);

        // The splash ad closes after its countdown; the feature guide shows once when its switch is on.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // The guide is optional, so both routes must end on MainActivity.
        if (next.getComponent().getClassName().equals(SplashGuideActivity.class.getName())) {
            Activity guide = Screens.start(next);
            guide.findViewById(com.seldeno.quickocr.R.id.btn_ok).performClick();
            Screens.settle(500);
            next = Shadows.shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Screens.start(next);
        List<String> texts = Screens.texts(main.getWindow().getDecorView());
        // Passing the list as the message prints what did show when a title is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of(
                main.getString(com.seldeno.quickocr.R.string.main_bottom_tab_0),
                main.getString(com.seldeno.quickocr.R.string.main_bottom_tab_1),
                main.getString(com.seldeno.quickocr.R.string.main_bottom_tab_2))));
    }
}
