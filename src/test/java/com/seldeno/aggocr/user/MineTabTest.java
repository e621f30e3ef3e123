package com.seldeno.aggocr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imagescan.UserData;
import app.prefs2.MessageFormatter;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.feedback.FeedbackActivity;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.web.WebActivity;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The Mine tab: its settings rows open feedback and the agreement pages under their own titles; the company shows; the
 *  VIP state text follows the user, redrawn when the screen comes back. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @After
    public void close() {
        S.closeAll();
    }

    @Test
    public void settingsRowsOpenFeedbackAndTheAgreementPages() throws Exception {
        S.device();
        MessageFormatter f = MessageFormatter.INSTANCE;
        f.setPrivacyUrl(null); f.setServiceUrl(null); f.setPlatformUrl(null); f.setMemberServiceUrl(null); f.setPeriodFeeUrl(null);
        f.setCompany("Example Software Co.");
        Activity main = S.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("Example Software Co.", ((TextView) main.findViewById(R.id.copyright_text)).getText().toString());

        String page = "https://agreements.example/newdoc/AIksm/";  // the built-in addresses, as nothing was stored
        // The first entry is null because that row opens feedback, not a web page; the array's
        // length also fixes the expected number of rows at six.
        String[] urls = {null, page + "340/privacy.html", page + "370/privacy.html", page + "330/privacy.html",
                page + "329/service.html", page + "332/information.html"};
        RecyclerView rows = main.findViewById(R.id.setting_rv);
        // getChildCount counts only laid-out children, so this holds only when all six rows fit on
        // screen.
        assertEquals(urls.length, rows.getChildCount());
        for (int i = 0; i < urls.length; i++) {
            View row = rows.getChildAt(i);
            row.performClick();
            // Each click's intent is taken off the shadow's queue, so the next pass reads its own
            // row's intent.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (i == 0) {
                assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
                continue;
            }
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("KEY_URL"));
            // Each web page is opened under the title shown on its own row.
            assertEquals(((TextView) row.findViewById(R.id.title_tv)).getText().toString(), next.getStringExtra("KEY_TITLE"));
        }
    }

    /** On a phone-sized screen the card, banner, customer-service row and settings lie inside the window, with their words. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void mineTabFitsAPhoneScreen() throws Exception {
        S.device();
        Activity main = S.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((android.view.ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(2).performClick();
        S.settle(300);
        // Texts from the three areas are concatenated in order, so one list comparison checks both
        // the words and their order; nobody is logged in, so the card shows its login prompt.
        java.util.List<String> shown = S.texts(main.findViewById(R.id.user_info_layout));
        shown.addAll(S.texts(main.findViewById(R.id.vip_banner_layout)));
        shown.addAll(S.texts(main.findViewById(R.id.ll_kefu)));
        assertEquals(java.util.Arrays.asList("用户登录", "开通会员，解锁全部功能", "立即开通", "联系客服"), shown);
        for (int id : new int[] {R.id.user_info_layout, R.id.vip_banner_layout, R.id.ll_kefu, R.id.setting_rv}) {
            // The resource entry name is the failure message, so a failing assertion names the
            // view that lies outside the window.
            assertTrue(main.getResources().getResourceEntryName(id), com.seldeno.aggocr.Screens.withinWindow(main.findViewById(id)));
        }
    }

    @Test
    public void vipStateTextFollowsTheUserOnReturn() throws Exception {
        S.device();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // Expiry is in seconds: now plus 30 days of 86400 s, that is 2,592,000 s later; it is
            // multiplied by 1000 when turned into a Date.
            long until = System.currentTimeMillis() / 1000 + 30 * 86400L;
            Activity main = c.get();
            // With lifelong set, the lifelong-member text is shown even though an expiry is also
            // given.
            assertEquals("您已是尊贵的终身会员", shown(c, 1, until, true));
            assertEquals("会员", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
            assertEquals(main.getString(R.string.user_expire_time, new SimpleDateFormat("yyyy/MM/dd").format(new Date(until * 1000))),
                    shown(c, 1, until, false));
            // Subtracting 60 days from an expiry 30 days ahead gives one 30 days in the past,
            // which with status 0 shows the expired text.
            assertEquals(main.getString(R.string.user_expire_time_out), shown(c, 0, until - 60 * 86400L, false));
            // Status 0 with expiry 0 shows the not-a-member text.
            assertEquals("您还不是会员，请开通会员解锁权益", shown(c, 0, 0, false));
        } finally {
            // This controller is not in S's list, so its lifecycle is ended here even when an
            // assertion fails.
            c.pause().stop().destroy();
        }
    }

    /** Stores a user (whose token the server doesn't know, so its refresh keeps it), leaves the screen and comes back. */
    private static String shown(ActivityController<MainActivity> c, int vipStatus, long expire, boolean lifelong) throws Exception {
        // Only the VIP status, expiry and lifelong flag vary between calls; the nickname stays the
        // same, which the name check relies on.
        UserDataController.INSTANCE.setUserInfo(new UserData("会员", "", "unknown-token", "unknown-refresh", 1, "id-1", "open-1",
                vipStatus, 0L, expire, lifelong));
        // The pause and resume make the tab redraw from the newly stored user; the wait covers its
        // refresh request.
        c.pause().resume();
        S.settle(1000);
        return ((TextView) c.get().findViewById(R.id.user_vip_date)).getText().toString();
    }
}
