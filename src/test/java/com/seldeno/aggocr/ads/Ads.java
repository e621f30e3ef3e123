package com.seldeno.aggocr.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.splash.SplashAc;
import com.seldeno.lib_base.utils.SpUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** Ads-area test helpers: the splash ad code's configuration on the backend, a consented start, views by text. */
final class Ads {
    static final String OPEN = "ocr_open_ad_kp_code";

    private Ads() {}

    /** The backend answers the open-splash ad code with this detail (JSON, single quotes allowed); the app's cache is cleared. */
    static BackendServer config(String detail) throws Exception {
        BackendServer backend = Screens.backend();
        JsonObject d = JsonParser.parseString(detail.replace('\'', '"')).getAsJsonObject();
        d.addProperty("adsCode", OPEN);
        d.addProperty("adType", 1);
        backend.putAd(OPEN, d);
        backend.adReports().clear();
        backend.biddingReports().clear();
        SpUtils.INSTANCE.putObject(null, OPEN);
        return backend;
    }

    /** A consented, non-VIP user opens the app with ads switched on. */
    static SplashAc startSplash() throws Exception {
        Screens.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        SpUtils.INSTANCE.putBoolean("ocr_all_ad_switch", true);
        UserDataController.INSTANCE.setUserInfo(null);
        SpUtils.INSTANCE.putObject(null, "KEY_USER_DATA");
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Screens.settle(800);
        return splash;
    }

    /** The visible view whose text starts with the given text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The show (type 0) or click (type 1) reports the ad server kept for a resource. */
    static List<Map<String, String>> reports(BackendServer backend, String type, String resource) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : new ArrayList<>(backend.adReports()))
            if (type.equals(r.get("type")) && resource.equals(r.get("resource"))) out.add(r);
        return out;
    }
}
