/*
 * Walks the PrivacyDialog through its types by clicking its buttons, with settle pauses so posted
 * work runs between steps, and checks the SpUtils key and BaseApp flag together after each refusal
 * or agreement. The Main screen is started from the intent the splash recorded, and a touch there
 * brings the dialog back.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.splash.PrivacyDialog;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.lib_base.BaseApp;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Consent refused twice: the dialog turns to type 2, then Main opens without consent; a touch asks again (type 3), and agreeing there goes on. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void rejectTwiceOpensMainWhereATouchAsksAgain() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", false); // a fresh install, whatever ran before in this JVM
        BaseApp.Companion.setPrivacyConsentGiven(false);
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Shell.settle(300);
        PrivacyDialog dialog = (PrivacyDialog) Shell.dialog();
        // A fresh install sees type 1 first.
        assertEquals(1, dialog.getDialogType());

        // The first refusal keeps the dialog open but turns it to type 2 with the second button
        // row.
        dialog.findViewById(R.id.tv_reject1).performClick();
        assertEquals(2, dialog.getDialogType());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.but_layout2).getVisibility());
        Shell.settle(400);
        dialog.findViewById(R.id.tv_reject2).performClick();
        Shell.settle(600);
        // The second refusal closes the dialog and leaves consent false in both stores, yet the
        // app still goes on to Main.
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getBoolean("privacy_consent_key"));
        assertFalse(BaseApp.Companion.getPrivacyConsentGiven());

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Shell.start(next);
        View pager = main.findViewById(R.id.viewPager);
        // A raw down and up at (100, 100) on the pager, rather than a click on a control, is what
        // asks for consent again.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        Shell.settle(100);
        Dialog asked = Shell.dialog();
        assertTrue(asked instanceof PrivacyDialog);
        assertEquals(3, ((PrivacyDialog) asked).getDialogType());

        // Agreeing there stores the consent, runs the held-back SDK set-up and restarts the splash (OPEN_TYPE 1).
        Shell.settle(400);
        asked.findViewById(R.id.tv_agree1).performClick();
        assertTrue(SpUtils.getBoolean("privacy_consent_key"));
        assertTrue(BaseApp.Companion.getPrivacyConsentGiven());
        // The restart intent comes from Main, which also finishes itself.
        Intent again = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SplashAc.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("OPEN_TYPE", -1));
        assertTrue(main.isFinishing());
    }
}
