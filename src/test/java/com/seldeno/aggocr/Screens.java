package com.seldeno.aggocr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/** Test helpers: the backend stand-in on the port backend.url names, the main looper, and what a screen shows. */
public final class Screens {
    private static BackendServer backend;

    private Screens() {}

    /** Starts the backend once per test JVM, on the port of the backend.url system property set by the build. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer(java.net.URI.create(System.getProperty("backend.url")).getPort());
        }
        return backend;
    }

    /** Gives the host an Android id, as a device has one (the union-id service and the channel login need it). */
    public static void androidId() {
        // A device keeps it in Secure and hands System reads of it on there; Robolectric keeps the two apart.
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Secure.putString(resolver, "android_id", "5f3a9c1e7b2d4068");
        android.provider.Settings.System.putString(resolver, "android_id", "5f3a9c1e7b2d4068");
        if ("0".equals(app.log.DeviceInfo.INSTANCE.androidId)) { // cached before the id was set
            app.log.DeviceInfo.INSTANCE.androidId = null;
            app.log.DeviceInfo.INSTANCE.setLastQueryTime(0);
        }
    }

    /** Lets the given time pass on the main looper's clock and in real time, so background work can post back. */
    public static void settle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return (T) activity;
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Whether a view lies whole inside its window's height, where a user of that screen sees it. */
    public static boolean withinWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** Draws a window's views into a PNG file. */
    public static File png(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Prints the activity on top, its dialog if any, the texts shown, and writes a PNG of it. */
    public static void print(Activity activity, String name) throws IOException {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + (dialog != null ? " + " + dialog.getClass().getName() : ""));
        System.out.println("texts:  " + texts(root));
        System.out.println("png:    " + png(activity.getWindow().getDecorView(), name + "-activity"));
        if (dialog != null) System.out.println("png:    " + png(root, name + "-dialog"));
    }

}
