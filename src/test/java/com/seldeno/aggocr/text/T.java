package com.seldeno.aggocr.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.BackendServer;

/** Text-recognition test helpers: pages showing words, the editor and text screens, the user's gate states. */
final class T {
    private T() {}

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity as the system would, from a parcelled copy of the intent, kept so that close() ends it
     *  (its bus observers end with it). */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) throws Exception {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        Screens.settle(300);
        return c.get();
    }

    static void close() {
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        started.clear();
        BackendServer.failPath = null;
        BackendServer.quotaAnswer = null;
        SpUtils.INSTANCE.putObject(null, "KEY_USER_DATA");
        UserDataController.INSTANCE.setUserInfo(null);
    }

    /** The trial is used up (all-try-out on, one recognition made), so only a logged-in VIP may recognise. */
    static void trialUsed() throws Exception {
        Screens.backend();
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_DOC_OCR_COUNT", 1);
    }

    /** A user logged in with a WeChat code on a device of its own, not VIP, the trial used. */
    static void login() throws Exception {
        trialUsed();
        app.log.DeviceInfo.deviceId = "text-" + System.nanoTime();
        blocking(c -> UserDataController.INSTANCE.login("code-" + System.nanoTime(), c));
        if (!UserDataController.INSTANCE.isLoggedIn()) throw new AssertionError("not logged in");
    }

    /** A VIP on a device of its own, made through the app's calls: a WeChat code login, an order, the payment
     *  provider's confirmation (only a test gives it) and a refresh of the user. */
    static void vip() throws Exception {
        login();
        app.imagescan.PayOrderInfo order = blocking(c -> UserDataController.INSTANCE.buyVip(2, 0, c));
        if (!Screens.backend().markPaid(order.getOrderNo())) throw new AssertionError("order not paid");
        blocking(c -> UserDataController.INSTANCE.refreshUserData(c));
        if (!UserDataController.INSTANCE.isVipStatusOn()) throw new AssertionError("not a VIP");
    }

    /** A JPEG page showing the words in large black letters. */
    static String page(String words) throws Exception {
        BufferedImage img = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1200, 900);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 110));
        g.drawString(words, 80, 450);
        g.dispose();
        File file = new File(AppConst.INSTANCE.getPIC_CACHE_PATH(), "text_" + System.nanoTime() + ".jpg");
        file.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", file);
        return file.getAbsolutePath();
    }

    /** The page editor as the camera opens it (PicsEditActivity.Starter) for the action, with one page per words. */
    static PicsEditActivity editor(String action, String... words) throws Exception {
        ArrayList<DocPics> pics = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            String path = page(words[i]);
            pics.add(new DocPics(0, 0, path, path, path, null, i + 1, System.currentTimeMillis(), "", 0, DocPics.ID_ORIGIN));
        }
        PicsEditActivity editor = start(new Intent(RuntimeEnvironment.getApplication(), PicsEditActivity.class)
                .putExtra("key_pics_params", pics).putExtra("key_action", action).putExtra("key_radio_type", 0));
        Screens.settle(500);
        return editor;
    }

    /** A saved document of the type, one page per words, each page's text as given; returns it. */
    static DocWithPics saved(int type, String[] words, String[] texts) throws Exception {
        ArrayList<DocPics> pics = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            String path = page(words[i]);
            pics.add(new DocPics(0, 0, path, path, path, texts[i], i + 1, 1L, "", 0, DocPics.ID_ORIGIN));
        }
        return blocking(c -> DocManagerRepository.INSTANCE.saveDoc(new Doc(0, "文字识别", type, 1L), pics, c));
    }

    /** The page editor of a saved document, as its detail screen opens it for the action. */
    static PicsEditActivity editor(DocWithPics doc, String action) throws Exception {
        PicsEditActivity editor = start(new Intent(RuntimeEnvironment.getApplication(), PicsEditActivity.class)
                .putExtra("key_pics_params", new ArrayList<>(doc.getPics())).putExtra("key_action", action));
        Screens.settle(500);
        return editor;
    }

    static DocWithPics find(int id) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c));
    }

    /** Lets the app work until the activity starts another one, and returns that intent (null if none). */
    static Intent next(Activity from, long ms) throws Exception {
        Intent next = null;
        for (long t = 0; t < ms && next == null; t += 250) {
            Screens.settle(250);
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Lets the app work until a dialog of the type shows, and returns it (null if none). */
    static <D extends Dialog> D dialog(Class<D> type, long ms) throws Exception {
        for (long t = 0; t < ms; t += 250) {
            Dialog d = Screens.dialog();
            if (type.isInstance(d)) return type.cast(d);
            Screens.settle(250);
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text under root. */
    static boolean clickText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            for (android.view.View v = root; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
        }
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    static String texts(Dialog d) {
        return Screens.texts(d.getWindow().getDecorView()).toString();
    }

    interface Suspend<R> { Object run(kotlin.coroutines.Continuation<? super R> c); }

    @SuppressWarnings("unchecked")
    static <R> R blocking(Suspend<R> body) throws Exception {
        return (R) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.run((kotlin.coroutines.Continuation<? super R>) c));
    }
}
