package com.seldeno.aggocr.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.lang.reflect.Method;

/** Reaches the shared, package-private test helper com.seldeno.aggocr.Screens from this package. */
final class Shell {
    private Shell() {}

    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.seldeno.aggocr.Screens").getDeclaredMethod(name, types);
        m.setAccessible(true);
        try {
            return m.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static void backend() throws Exception { call("backend", new Class<?>[0]); }

    static void settle(long ms) throws Exception { call("settle", new Class<?>[]{long.class}, ms); }

    static Activity start(Intent intent) throws Exception { return (Activity) call("start", new Class<?>[]{Intent.class}, intent); }

    static Dialog dialog() throws Exception { return (Dialog) call("dialog", new Class<?>[0]); }

    @SuppressWarnings("unchecked")
    static java.util.List<String> texts(android.view.View view) throws Exception {
        return (java.util.List<String>) call("texts", new Class<?>[]{android.view.View.class}, view);
    }
}
