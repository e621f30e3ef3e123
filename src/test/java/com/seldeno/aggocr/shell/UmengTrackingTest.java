/*
 * Starts the splash with the recorded event list empty and checks that it stays empty while the
 * privacy dialog waits. The test then agrees, opens Main and taps the third bar item, expecting
 * that tab's click event in the list.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tracking: events reach Umeng once the user has agreed, and none is kept while the privacy dialog is unanswered. */
@RunWith(RobolectricTestRunner.class)
public class UmengTrackingTest {

    @Test
    public void eventsAreKeptOnlyAfterConsent() throws Exception {
        Shell.backend();
        // The event list is static and shared by every test, so it is cleared before the splash
        // starts.
        MobclickAgent.events.clear();
        Robolectric.buildActivity(SplashAc.class).setup();
        Shell.settle(300);
        Dialog privacy = Shell.dialog();
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.isEmpty());

        privacy.findViewById(R.id.tv_agree1).performClick();
        // News off gives a three-item bar, so child 2 is the Mine tab, whose event is
        // ocr_bottom_my_click.
        SpUtils.INSTANCE.putBoolean("ocr_bottombar_news_switch", false);
        Activity main = Shell.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(2).performClick();
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.contains("ocr_bottom_my_click"));
    }
}
