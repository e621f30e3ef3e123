package com.seldeno.aggocr.capture;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

/** Reaches the shared (package-private) com.seldeno.aggocr.Screens helper from this package. */
final class Cap {
    private Cap() {}

    @SuppressWarnings("unchecked")
    static <T> T call(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.seldeno.aggocr.Screens").getDeclaredMethod(name, types);
        m.setAccessible(true);
        return (T) m.invoke(null, args);
    }

    static void backend() throws Exception { call("backend", new Class<?>[0]); }

    static void settle(long ms) throws Exception { call("settle", new Class<?>[]{long.class}, ms); }

    static <T extends Activity> T start(Intent intent) throws Exception { return call("start", new Class<?>[]{Intent.class}, intent); }

    static android.app.Dialog dialog() throws Exception { return call("dialog", new Class<?>[0]); }
}
