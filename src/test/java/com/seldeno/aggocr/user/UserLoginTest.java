/*
 * Exercises WeChat login from the Mine tab and the tab's other entries. loginFromMine goes through
 * the login dialog and the agreement dialog, then sends WeChat's answer to WXEntryActivity. The
 * first test then checks the user shown and the device-report count on the backend. The second
 * turns off the login-page switch so that the card leads straight to WeChat. The third checks the
 * version text and the customer-service row.
 */
package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.feedback.FeedbackActivity;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The Mine tab: WeChat login (dialog, agreement when its switch is on, WeChat's code through WXEntryActivity) shows the
 *  user; its rows open feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @After
    public void close() {
        S.closeAll();
    }

    @Test
    public void loginFromMineShowsTheUser() throws Exception {
        S.device();
        Activity main = S.loginFromMine();

        assertTrue(UserDataController.INSTANCE.isLoggedIn());
        // The device's first union id (kept across this JVM's tests) is followed by one device report, and by none when
        // it is asked for again.
        for (int i = 0; i < 50 && S.backend().deviceReports().isEmpty(); i++) S.settle(100);
        // Polling for up to 50 × 100 ms, about 5 s, then exactly one device report must exist.
        assertEquals(1, S.backend().deviceReports().size());
        int asked = S.backend().unionIdRequests().size();
        // An empty stored union id makes requestUnionId ask the server again; the loop below waits
        // until the request count rises past the earlier one.
        app.prefs3.UnionIdPrefs.getInstance().putString("report_info_unionid", "");
        unionid.report.UnionIdHttp.requestUnionId();
        for (int i = 0; i < 50 && S.backend().unionIdRequests().size() == asked; i++) S.settle(100);
        S.settle(1000);
        // Still one report: asking for the union id again sends no further device report.
        assertEquals(1, S.backend().deviceReports().size());
        TextView name = main.findViewById(R.id.user_name);
        // The card shows the nickname the controller holds after login.
        assertEquals(UserDataController.INSTANCE.getUserInfo().getNickname(), name.getText().toString());
        TextView vipState = main.findViewById(R.id.user_vip_date);    // "not a member" or the expiry, as the server says
        assertTrue(vipState.getVisibility() == View.VISIBLE && vipState.getText().length() > 0);
        // The login entry is hidden once a user is logged in.
        assertEquals(View.GONE, main.findViewById(R.id.user_login_register).getVisibility());
    }

    @Test
    public void withTheLoginPageSwitchOffTheCardGoesStraightToWeChat() throws Exception {
        S.device();
        // Turns off the switch that S.device() had turned on.
        com.seldeno.lib_base.utils.SpUtils.INSTANCE.putBoolean("ocr_vip_login_page_switch", false);
        Activity main = S.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.user_info_layout).performClick();
        S.settle(200);
        S.wechatAnswers();                                            // no agreement step in between
        S.settle(3000);
        assertTrue(UserDataController.INSTANCE.isLoggedIn());
    }

    @Test
    public void mineShowsTheVersionAndItsServiceRowOpensFeedback() throws Exception {
        S.device();
        Activity main = S.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The expected text carries the build's version name.
        assertEquals("版本 1.105.1", ((TextView) main.findViewById(R.id.version_name)).getText().toString());

        main.findViewById(R.id.ll_kefu).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static Intent next(Activity main) {
        // Takes the next intent the main activity started from its Robolectric shadow.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }
}
