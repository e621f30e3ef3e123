package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.aggocr.ui.splash.SplashGuideActivity;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** After the splash: the guide once when its switch is on, whose Skip/OK go on to the VIP page (its switch on, no VIP) or Main. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    private static Intent afterSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Shell.settle(6000);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    private static String click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Shell.settle(400);
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideOnceThenVipPageOrMain() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        // The switches were fetched within the hour; the user turned these on in the app's storage.
        SpUtils.INSTANCE.putLong(AppConst.switchLastTimeKey, System.currentTimeMillis());
        SpUtils.INSTANCE.putBoolean(AppConst.showSplashGuideKey, false);
        SpUtils.INSTANCE.putBoolean("ocr_kp_gnjspage_switch", true);
        SpUtils.INSTANCE.putBoolean("ocr_kp_hyzxpage_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        UserDataController.INSTANCE.setUserInfo(null);

        Intent guide = afterSplash();
        assertEquals(SplashGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(Shell.start(guide), R.id.btn_ok));

        SpUtils.INSTANCE.putBoolean("ocr_kp_hyzxpage_switch", true);
        SpUtils.INSTANCE.putBoolean(AppConst.showSplashGuideKey, false);
        assertEquals(VipPackageActivity.class.getName(), click(Shell.start(guide), R.id.tv_skip));

        // The guide showed once; now the VIP page follows the splash, or Main when passed on.
        assertEquals(VipPackageActivity.class.getName(), afterSplash().getComponent().getClassName());
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", true);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
