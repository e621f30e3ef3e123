package com.seldeno.aggocr.steel;

import com.seldeno.aggocr.Screens;
import android.app.Activity;
import android.content.Intent;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Reaches the package-private Screens helper; builds the one-photo edit screen's intent as the camera does. */
final class St {
    private St() {}


    static void backend() throws Exception { Screens.backend(); }

    static void settle(long ms) throws Exception { Screens.settle(ms); }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity as Screens.start does, keeping it so closeAll can end it (its bus observers end with it). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        settle(300);
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        started.clear();
    }

    /** The first-scan trial as the server's switches give it: all-try-out on, no scan made yet. */
    static void firstScanTrial() {
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_SCAN_IMAGE_COUNT", 0);
    }

    /** Nobody logged in. */
    static void loggedOut() {
        SpUtils.INSTANCE.putObject(null, "KEY_USER_DATA");
        UserDataController.INSTANCE.setUserInfo(null);
    }

    /** A VIP on a device of its own (a fresh account and quota), made through the app's calls: a WeChat code login,
     *  an order, the payment provider's confirmation (only a test gives it) and a refresh of the user. */
    static void vip(String device) throws Exception {
        app.log.DeviceInfo.deviceId = device;
        blocking(c -> UserDataController.INSTANCE.login("code-" + System.nanoTime(), c));
        app.imagescan.PayOrderInfo order = blocking(c -> UserDataController.INSTANCE.buyVip(2, 0, c));
        if (!Screens.backend().markPaid(order.getOrderNo())) throw new AssertionError("order not paid");
        blocking(c -> UserDataController.INSTANCE.refreshUserData(c));
        if (!UserDataController.INSTANCE.isVipStatusOn()) throw new AssertionError("not a VIP");
    }

    /** The intent CameraActivity's Launcher.start builds: key_pic (the page as createDocPics made it) and key_action. */
    static Intent edit(BufferedImage photo, String action) throws Exception {
        String stamp = action + System.nanoTime();
        DocPics pic = new DocPics(0, 0, jpeg(photo, stamp + "_origin"), jpeg(photo, "doc_croped_pic_" + stamp),
                jpeg(photo, "doc_croped_count_pic_" + stamp), null, 1, System.currentTimeMillis(), "", 0, DocPics.ID_ORIGIN);
        return new Intent(RuntimeEnvironment.getApplication(), PicsEditSingleActivity.class)
                .putExtra("key_pic", pic).putExtra("key_action", action);
    }

    /** A saved one-page document of the given type, as the save step stores it; returns its id. */
    static DocWithPics save(int type, BufferedImage photo) throws Exception {
        String path = jpeg(photo, "saved" + System.nanoTime());
        ArrayList<DocPics> pics = new ArrayList<>(List.of(new DocPics(0, 0, path, path, path, "[]", 1, 1L, "", 0, DocPics.ID_ORIGIN)));
        return blocking(c -> DocManagerRepository.INSTANCE.saveDoc(new Doc(0, "saved", type, 1L), pics, c));
    }

    static DocWithPics find(int id) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c));
    }

    static int pageRows(int docId) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.countDocPics(docId, c));
    }

    interface Suspend<T> { Object run(kotlin.coroutines.Continuation<? super T> c); }

    @SuppressWarnings("unchecked")
    static <T> T blocking(Suspend<T> body) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.run((kotlin.coroutines.Continuation<? super T>) c));
    }

    /** n filled dark circles in a row on a light background. */
    static BufferedImage bars(int n) {
        BufferedImage img = new BufferedImage(90 * n + 60, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 235, 230));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(40, 35, 30));
        for (int i = 0; i < n; i++) g.fillOval(50 + 90 * i, 80, 70, 70);
        return img;
    }

    static BufferedImage plain(Color color) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return img;
    }

    static String jpeg(BufferedImage img, String name) throws Exception {
        File file = new File(AppConst.INSTANCE.getPIC_CACHE_PATH(), name + ".jpg");
        file.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", file);
        return file.getAbsolutePath();
    }

    /** Lets the app work until the activity starts another one, and returns that intent. */
    static Intent nextStarted(Activity from, long timeoutMs) throws Exception {
        for (long t = 0; t < timeoutMs; t += 200) {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            settle(200);
        }
        return null;
    }
}
