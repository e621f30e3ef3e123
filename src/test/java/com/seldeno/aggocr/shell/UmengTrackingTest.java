package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tracking: UmengUtil has the app's context, so a screen's event reaches Umeng. */
@RunWith(RobolectricTestRunner.class)
public class UmengTrackingTest {

    @Test
    public void bottomTabTapReachesUmeng() throws Exception {
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putBoolean("ocr_bottombar_news_switch", false);
        Activity main = Shell.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MobclickAgent.events.clear();
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(2).performClick();
        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.contains("ocr_bottom_my_click"));
    }
}
