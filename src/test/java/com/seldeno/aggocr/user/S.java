package com.seldeno.aggocr.user;

import com.seldeno.aggocr.Screens;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import server.BackendServer;

/** Reaches the shared package-private Screens helper, and plays WeChat answering at its wxapi activity. */
final class S {
    private S() {}


    static BackendServer backend() throws Exception { return Screens.backend(); }
    static void settle(long ms) throws Exception { Screens.settle(ms); }
    private static final java.util.List<Activity> started = new java.util.ArrayList<>();

    static Activity start(Intent i) throws Exception {
        Activity a = Screens.start(i);
        started.add(a);
        return a;
    }

    /** Ends the screens a test started, as leaving the app would: their event observers go with them. */
    static void closeAll() {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        for (Activity a : started) {
            if (a.isDestroyed()) continue;
            try {
                instrumentation.callActivityOnPause(a);
                instrumentation.callActivityOnStop(a);
            } catch (RuntimeException ignored) {
                // already paused or stopped
            }
            instrumentation.callActivityOnDestroy(a);
        }
        started.clear();
    }
    static Dialog dialog() throws Exception { return Screens.dialog(); }
    @SuppressWarnings("unchecked")
    static List<String> texts(View v) throws Exception { return Screens.texts(v); }

    /** A device with an android id (the union-id service needs one), the switches the tests rely on, nobody logged in. */
    static void device() throws Exception {
        backend();
        Screens.androidId();
        com.seldeno.lib_base.utils.SpUtils sp = com.seldeno.lib_base.utils.SpUtils.INSTANCE;
        sp.putBoolean("ocr_vip_login_page_switch", true);
        sp.putBoolean("ocr_passon_switch", false);
        sp.putObject(null, "KEY_USER_DATA");
        com.seldeno.aggocr.data.UserDataController.INSTANCE.setUserInfo(null);
        // Each test gets a new Application, but statics outlive it: WeChat's api would answer the old one.
        app.share.WeChatHelper.INSTANCE.setApi(null);
        unionid.report.ChannelUtils.SdkInitializer.context = RuntimeEnvironment.getApplication();
        // The union-id set-up (AppInitializer) starts with the SDKs after consent, which these tests skip; login needs its id.
        Class.forName("com.seldeno.aggocr.init.AppInitializer").getField("INSTANCE").get(null);
    }

    /** The user taps the Mine card, agrees in the login dialogs, and WeChat answers with a code. */
    static Activity loginFromMine() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), com.seldeno.aggocr.ui.main.MainActivity.class));
        main.findViewById(com.seldeno.quickocr.R.id.user_info_layout).performClick();
        Dialog login = dialog();
        if (!(login instanceof com.seldeno.aggocr.ui.user.LoginDialog)) throw new AssertionError("login dialog: " + login);
        login.findViewById(com.seldeno.quickocr.R.id.wechat_login).performClick();
        Dialog agree = dialog();
        if (!(agree instanceof com.seldeno.aggocr.ui.user.LoginAgreementDia)) throw new AssertionError("agreement: " + agree);
        agree.findViewById(com.seldeno.quickocr.R.id.tv_wechat_login).performClick();
        settle(200);
        wechatAnswers();
        settle(3000);
        return main;
    }

    /** Starts the wxapi activity the WeChat stand-in asked for (an alias of com.seldeno.aggocr.wxapi.WXEntryActivity). */
    static Activity wechatAnswers() throws Exception {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().contains(".wxapi.")) throw new AssertionError("no WeChat answer: " + next);
        next.setClassName(next.getComponent().getPackageName(), "com.seldeno.aggocr.wxapi.WXEntryActivity");
        return start(next);
    }
}
