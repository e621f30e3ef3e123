package com.seldeno.aggocr.measure;

import com.seldeno.aggocr.Screens;
import com.seldeno.lib_base.ext.ViewExtKt2;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Screens' helpers as these tests call them, plus a tap and a picture file. */
final class Ui {
    private Ui() {}

    /** The backend, and no recent click: each test's clock starts afresh, but the app's last click time outlives the test. */
    static void backend() throws Exception {
        Screens.backend();
        ViewExtKt2.lastClickTime = 0;
    }

    static void settle(long millis) throws InterruptedException { Screens.settle(millis); }

    static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception { return Screens.start(intent); }

    static Dialog dialog() { return Screens.dialog(); }

    /** The steps each page of the tutorial on top lists under its picture, one page after another as the user swipes. */
    static java.util.List<java.util.List<String>> tutorialSteps() throws Exception {
        androidx.viewpager2.widget.ViewPager2 pager = dialog().findViewById(com.seldeno.quickocr.R.id.view_pager);
        java.util.List<java.util.List<String>> pages = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            pager.setCurrentItem(i, false);
            settle(100);
            pages.add(Screens.texts(pager));
        }
        return pages;
    }

    /** The strings prefix1 .. prefixN, in order. */
    static java.util.List<String> strings(String prefix, int count) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 1; i <= count; i++) out.add(c.getString(c.getResources().getIdentifier(prefix + i, "string", c.getPackageName())));
        return out;
    }

    /** A finger down and up at (x, y) of the view, then one frame drawn. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A JPEG of one colour. */
    static File picture(File dir, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
