package com.seldeno.aggocr;

import android.app.Activity;
import android.content.Intent;

import com.seldeno.aggocr.ui.splash.SplashAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command (see README): brings up the backend stand-in, creates App, launches SplashAc, idles the main
 * looper, prints the screen on top and the texts it shows, and writes PNGs under target/screens/. With
 * -Dstart.agree=true it then taps "agree" on the privacy dialog and follows the app to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.backend();
        Screens.androidId();
        Activity activity = Robolectric.buildActivity(SplashAc.class).setup().get();
        Screens.settle(500);
        Screens.print(activity, "1-splash");
        if (Boolean.getBoolean("start.agree") && Screens.dialog() != null) {
            Screens.dialog().findViewById(com.seldeno.quickocr.R.id.tv_agree1).performClick();
            Screens.settle(1000);
            Screens.print(activity, "2-splash");
            Screens.settle(6000);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                Activity second = Screens.start(next);
                Screens.print(second, "3-" + second.getClass().getSimpleName());
            }
        }
    }
}
