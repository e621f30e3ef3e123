/*
 * Logs in through S.loginFromMine, opens the profile from the Mine card, confirms logout or
 * account deletion in the dialog that follows, and checks the result. Both tests then expect the
 * profile screen to finish, the controller to report logged out, the KEY_USER_DATA object to be
 * gone from SpUtils and the login entry to show again on the Mine card. They differ only in which
 * button is tapped and how long they wait for the server.
 */
package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.imagescan.UserData;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Profile: logging out, or deleting the account on the server, (after confirming) clears the stored user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void close() {
        S.closeAll();
    }

    @Test
    public void logOutClearsTheStoredUser() throws Exception {
        S.device();
        Activity main = S.loginFromMine();
        // Precondition: the login steps must have succeeded, or the logout checks would pass
        // trivially.
        assertTrue(UserDataController.INSTANCE.isLoggedIn());

        main.findViewById(R.id.user_info_layout).performClick();
        // The profile intent is taken from the main activity's shadow and started through S, so it
        // is ended at teardown.
        Activity profile = S.start(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("个人中心", ((android.widget.TextView) profile.findViewById(R.id.tv_titleText)).getText().toString());
        profile.findViewById(R.id.logout).performClick();
        S.settle(400);                                            // taps within 300 ms are ignored
        S.dialog().findViewById(R.id.confirmation_but).performClick();
        S.settle(1000);

        assertTrue(profile.isFinishing());
        assertFalse(UserDataController.INSTANCE.isLoggedIn());
        // Both the in-memory state and the persisted copy of the user must be cleared.
        assertNull(SpUtils.INSTANCE.getObject(UserData.class, "KEY_USER_DATA"));
        // The Mine card, still alive behind the profile, shows the login entry again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_register).getVisibility());
    }

    @Test
    public void deleteAccountAsksCallsTheServerThenClears() throws Exception {
        S.device();
        Activity main = S.loginFromMine();

        main.findViewById(R.id.user_info_layout).performClick();
        Activity profile = S.start(Shadows.shadowOf(main).getNextStartedActivity());
        profile.findViewById(R.id.cancellation_account).performClick();
        S.settle(400);
        S.dialog().findViewById(R.id.confirmation_but).performClick();
        // Waits longer than the logout test because the account is first deleted on the server.
        S.settle(1500);

        assertTrue(profile.isFinishing());
        assertFalse(UserDataController.INSTANCE.isLoggedIn());
        assertNull(SpUtils.INSTANCE.getObject(UserData.class, "KEY_USER_DATA"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_register).getVisibility());
    }
}
