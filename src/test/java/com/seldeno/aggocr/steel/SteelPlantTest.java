/*
 * Runs the steel-count and plant-recognition flows against the test backend. They go from the
 * one-photo editor through the result screens to saving, reopening, renaming, deleting, sharing
 * and recounting. recognize is the shared path: it starts the editor with a photo drawn by St,
 * checks the button label, clicks next and starts the result screen the editor opens. Saved
 * documents are caught by a bus observer that listen adds before each test and close removes after
 * it. close also ends every activity St started, logs out and clears the backend's forced failure.
 * Many tests save a document directly with St.save (type 2 for counts, 6 for plants) and reopen it
 * with action_edit.
 */
package com.seldeno.aggocr.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.DataRepository;
import com.seldeno.aggocr.databinding.ActivityPicsEditSingleBinding;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsCountBean;
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocCountDetailActivity;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocPlantDetailActivity;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.util.UmengUtil;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiResult;
import server.BackendServer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** Steel-bar counting and plant recognition from one photo, their result screens, saving and reopening. */
@RunWith(RobolectricTestRunner.class)
public class SteelPlantTest {

    /** Runs the one-photo screen with the given action up to the result screen it opens. */
    private static Activity recognize(java.awt.image.BufferedImage photo, String action, String button) throws Exception {
        // Each call sets up the backend and the first-scan trial, so one free scan is available
        // and KEY_SCAN_IMAGE_COUNT starts at 0.
        St.backend();
        St.firstScanTrial();
        Activity edit = St.start(St.edit(photo, action));
        TextView next = edit.findViewById(R.id.tv_crop_next);
        // The next button's label depends on the action, so checking it confirms that the editor
        // read the action from the intent.
        assertEquals(button, next.getText().toString());
        St.settle(400);
        next.performClick();
        // Waits up to 30 s in 200 ms steps for a started screen; null means the editor never left.
        Intent result = St.nextStarted(edit, 30000);
        assertNotNull("no result screen", result);
        // Result screens opened from the editor carry action_provider, while the tests reopen
        // saved documents with action_edit.
        assertEquals("action_provider", result.getStringExtra("key_action"));
        // Started through St, so close can destroy it after the test.
        return St.start(result);
    }

    /**
     * Filled by onSaved with each document posted on event_add_doc_with_pics; JUnit makes a new
     * instance, and so a new list, for every test.
     */
    private final List<DocWithPics> saved = new ArrayList<>();
    /**
     * Held in a field so close removes the very observer instance that listen added.
     */
    private final Observer<DocWithPics> onSaved = saved::add;

    @Before
    public void listen() {
        // observeForever has no lifecycle owner to end it, so the observer stays until close
        // removes it.
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).observeForever(onSaved);
    }

    @After
    public void close() {
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).removeObserver(onSaved);
        // Ending the started activities also ends their bus observers, so one test's screens
        // cannot react to the next test's events.
        St.closeAll();
        // Tests that make a VIP leave a logged-in user behind; this resets it.
        St.loggedOut();
        // Clears any forced failure so it cannot carry into the next test.
        BackendServer.failPath = null;
    }

    /**
     * Waits 500 ms for the count to load, then returns the label text, such as "7" for St.bars(7).
     */
    private static String count(Activity detail) throws Exception {
        St.settle(500);
        return ((TextView) detail.findViewById(R.id.tv_count_result)).getText().toString();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a button inside a
     * hidden group reads as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /**
     * Returns the text of the given view in each bound row, in child order, and skips rows without
     * that view. The list is laid out at 1080 x 1920 first so its rows exist; rows past that
     * height are not read.
     */
    private static List<String> plantRows(Activity detail, int id) throws Exception {
        St.settle(500);
        RecyclerView rv = detail.findViewById(R.id.rv_result);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void steelCountFromOnePhotoShowsTheBarsTheServerFound() throws Exception {
        // Seven bars are drawn, so the backend's count must be 7.
        DocCountDetailActivity detail = (DocCountDetailActivity) recognize(St.bars(7), "action_steel", "开始计数");
        assertEquals("7", count(detail));
        // A fresh result shows the count but hides the delete button and the second share button.
        assertTrue(shown(detail, R.id.tv_count_result) && !shown(detail, R.id.fv_delete) && !shown(detail, R.id.fv_share_txt2));
        // The count view holds one mark per bar found.
        assertEquals(7, detail.getBinding().steelCountView.getCountDatas().size());
        // The successful count uses the trial's free scan, so the counter goes from 0 to 1.
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_SCAN_IMAGE_COUNT"));
    }

    /** The marks drawn on the result sit on the bars of the picture shown; the original-picture tab hides them, the result tab shows them. */
    @Test
    public void theMarksSitOnTheBarsAndTheTabsHideOrShowThem() throws Exception {
        DocCountDetailActivity detail = (DocCountDetailActivity) recognize(St.bars(3), "action_steel", "开始计数");
        assertEquals("3", count(detail));
        assertEquals(List.of(true, true, true, false, false), marked(detail)); // over each bar, not between them or above
        // tv_count is the original-picture tab: all five points read as unmarked.
        detail.findViewById(R.id.tv_count).performClick();
        assertEquals(List.of(false, false, false, false, false), marked(detail));
        // tv_mm switches back to the result tab and the marks return at the same places.
        detail.findViewById(R.id.tv_mm).performClick();
        assertEquals(List.of(true, true, true, false, false), marked(detail));
    }

    /** Whether the count view, drawn at 600 x 1200, shows a mark's blue where the picture (330 x 240) shows the upper part of
     *  each of the 3 bars, between two bars, and above the first. */
    private static List<Boolean> marked(DocCountDetailActivity detail) {
        // A fixed 600 x 1200 layout gives the screenshot a known size, so the mapped points fall
        // inside it.
        android.widget.ImageView view = detail.getBinding().steelCountView;
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 1200);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(600, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        // Five x, y pairs in the 330 x 240 picture from St.bars(3). Its circles have centres at x
        // = 85, 175, 265 and span y = 80 to 150, so (85, 90), (175, 90) and (265, 90) lie in their
        // upper part. x = 130 falls in the gap between the first circle (50 to 120) and the second
        // (140 to 210). y = 40 is above the circles.
        float[] at = {85, 90, 175, 90, 265, 90, 130, 115, 85, 40};
        // The drawable's bounds give its size in drawable coordinates, which can differ from the
        // bitmap's pixel size.
        android.graphics.Rect drawn = view.getDrawable().getBounds(); // where the picture shows these points
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        android.graphics.Matrix m = new android.graphics.Matrix();
        // First scales bitmap pixels to the drawable bounds, then postConcat adds the image matrix
        // that places the drawable in the view; bounds as wide as the 330-pixel bitmap give a
        // scale of 1.
        m.setScale(drawn.width() / (float) picture.getWidth(), drawn.height() / (float) picture.getHeight());
        m.postConcat(view.getImageMatrix());
        // mapPoints overwrites the array with view coordinates, in the same pair order.
        m.mapPoints(at);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < at.length; i += 2) {
            int c = shot.getPixel((int) at[i], (int) at[i + 1]);
            // A pixel counts as marked only when its blue exceeds its red by more than 60. The
            // light background (235, 235, 230) and a dark bar (40, 35, 30) both have blue below
            // red, so neither passes.
            out.add(android.graphics.Color.blue(c) > android.graphics.Color.red(c) + 60);
        }
        return out;
    }

    @Test
    public void onceTheFreeScanIsUsedALoggedOutUserIsSentToTheVipPage() throws Exception {
        St.backend();
        St.firstScanTrial();
        // The free scan is already used, and no user is logged in.
        SpUtils.INSTANCE.putInt("KEY_SCAN_IMAGE_COUNT", 1);
        assertNull(UserDataController.INSTANCE.getUserInfo());
        Activity edit = St.start(St.edit(St.bars(3), "action_steel"));
        St.settle(400);
        edit.findViewById(R.id.tv_crop_next).performClick();
        // Waits at most 3 s for the next screen.
        Intent next = St.nextStarted(edit, 3000);
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());
        // The analytics page id stands at 7 after the VIP page is opened from here.
        assertEquals(7, UmengUtil.INSTANCE.getFileListPageId());
    }

    @Test
    public void confirmedCountIsSavedAsType2AndReopensById() throws Exception {
        Activity detail = recognize(St.bars(5), "action_steel", "开始计数");
        assertEquals("5", count(detail));
        // ll_bottom confirms the result: the screen saves the count, posts the new document on the
        // bus and finishes.
        detail.findViewById(R.id.ll_bottom).performClick();
        St.settle(1500);
        assertTrue(detail.isFinishing());
        // Exactly one document reaches the observer, stored as type 2 and named with the
        // steel-scan prefix.
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getDoc().getType());
        assertTrue(saved.get(0).getDoc().getName().startsWith("钢筋扫描"));

        // Reopening by id with action_edit loads the saved document, and the count of 5 must come
        // back.
        Activity reopened = St.start(new Intent(RuntimeEnvironment.getApplication(), DocCountDetailActivity.class)
                .putExtra("key_doc_id", saved.get(0).getDoc().getId()).putExtra("key_action", "action_edit"));
        assertEquals("5", count(reopened));
        ((DocCountDetailActivity) reopened).getBinding().exportFunction.performClick(); // no screen holds its route: nothing opens
        assertFalse(reopened.isFinishing());
    }

    @Test
    public void plantFromOnePhotoShowsTheServersTopThree() throws Exception {
        // A plain green picture; the three expected names are the backend's reply for this call.
        Activity detail = recognize(St.plain(new Color(60, 170, 60)), "action_plant", "开始识别");
        assertEquals(List.of("绿萝", "龟背竹", "银杏"), plantRows(detail, R.id.tv_name));
        List<String> scores = plantRows(detail, R.id.tv_similarity);
        assertEquals(3, scores.size());
        // Each score text ends in a percent sign, which is stripped before parsing.
        double first = Double.parseDouble(scores.get(0).replace("%", ""));
        double last = Double.parseDouble(scores.get(2).replace("%", ""));
        // The list must start with a match above 50 and at most 100 that scores higher than the
        // third row.
        assertTrue(scores.toString(), first > last && first > 50 && first <= 100);
    }

    @Test
    public void confirmedPlantIsSavedAsType6AndReopensById() throws Exception {
        Activity detail = recognize(St.plain(new Color(200, 60, 140)), "action_plant", "开始识别");
        List<String> names = plantRows(detail, R.id.tv_name);
        assertEquals(3, names.size());
        assertTrue(shown(detail, R.id.btn_ok) && !shown(detail, R.id.fv_delete)); // the group with 确定, not the one with 删除
        // btn_ok confirms the plant result, which is saved and posted the same way as a count.
        detail.findViewById(R.id.btn_ok).performClick();
        St.settle(1500);
        assertTrue(detail.isFinishing());
        assertEquals(1, saved.size());
        // Plants are stored as type 6.
        assertEquals(6, saved.get(0).getDoc().getType());

        Activity reopened = St.start(new Intent(RuntimeEnvironment.getApplication(), DocPlantDetailActivity.class)
                .putExtra("key_doc_id", saved.get(0).getDoc().getId()).putExtra("key_action", "action_edit"));
        // The reopened rows must match the names shown before saving, in the same order.
        assertEquals(names, plantRows(reopened, R.id.tv_name));
        // In edit mode the groups swap: delete shows and confirm hides.
        assertTrue(shown(reopened, R.id.fv_delete) && !shown(reopened, R.id.btn_ok));
    }

    @Test
    public void deletingASavedCountOrPlantAsksThenRemovesTheDocItsPagesAndFiles() throws Exception {
        // Both detail screens go through the same delete steps, each on a document saved with the
        // type that screen shows.
        for (Class<?> screen : List.of(DocCountDetailActivity.class, DocPlantDetailActivity.class)) {
            DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
            Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
            assertTrue(shown(detail, R.id.fv_delete));
            detail.findViewById(R.id.fv_delete).performClick();
            St.settle(200);
            // The first click only opens a confirm dialog, so the document must still be in the
            // database.
            assertNotNull(St.find(doc.getDoc().getId()));
            // btn_ok on the latest dialog confirms the delete.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            St.settle(1000);
            assertTrue(detail.isFinishing());
            // The document row, its page rows and the cropped picture file must all be gone.
            assertNull(St.find(doc.getDoc().getId()));
            assertEquals(0, St.pageRows(doc.getDoc().getId()));
            assertTrue(!new java.io.File(doc.getPics().get(0).getCropedPath()).exists());
        }
    }

    @Test
    public void renamingASavedCountOrPlantWritesTheNewName() throws Exception {
        for (Class<?> screen : List.of(DocCountDetailActivity.class, DocPlantDetailActivity.class)) {
            DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
            Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
            // Clicking the title opens a rename dialog with a text field.
            detail.findViewById(R.id.tv_title).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_text)).setText("新名字" + screen.getSimpleName());
            dialog.findViewById(R.id.btn_ok).performClick();
            St.settle(800);
            // The new name is checked both in the database and in the title on screen.
            assertEquals("新名字" + screen.getSimpleName(), St.find(doc.getDoc().getId()).getDoc().getName());
            assertEquals("新名字" + screen.getSimpleName(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** A saved count or plant whose picture file is gone still opens with its name and results. */
    @Test
    public void aSavedResultWhosePictureIsGoneStillOpens() throws Exception {
        for (Class<?> screen : List.of(DocCountDetailActivity.class, DocPlantDetailActivity.class)) {
            DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
            // The delete must succeed, or the test would not cover a missing file.
            assertTrue(new java.io.File(doc.getPics().get(0).getCropedPath()).delete());
            Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
            St.settle(500);
            // The title still shows "saved", the name St.save gave, so the screen loaded without
            // its picture.
            assertEquals("saved", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** Share on the count result hands the marked picture to the system chooser; on the plant result the QQ channel goes to QQ. */
    @Test
    public void sharingAResultHandsThePictureToTheChosenChannel() throws Exception {
        // Count screen: the first share button and the "more" channel, which yields a chooser.
        Intent sent = share(DocCountDetailActivity.class, R.id.fv_share_txt, R.id.more_lay);
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared picture is the first stream in the chooser's inner intent.
        android.net.Uri uri = (android.net.Uri) inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", uri.getScheme()); // the receiver reads it through the app's FileProvider
        // The content URI must resolve through the app's content resolver to a non-empty file
        // whose path ends in _share.jpg.
        assertTrue(uri.getPath().endsWith("_share.jpg") && RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes().length > 0);

        sent = share(DocPlantDetailActivity.class, R.id.fv_share_txt2, R.id.qq_lay);
        // Plant screen: the second share button and the QQ channel start an intent addressed to
        // the package in AppConst.qqPackage.
        assertEquals(com.seldeno.aggocr.AppConst.qqPackage, sent.getComponent().getPackageName());
    }

    /**
     * Saves a document of the screen's type, opens it in edit mode and clicks the share button. It
     * then picks share_type_check1 in the share dialog and clicks the channel. It returns the
     * intent the screen starts within 2 s, or null.
     */
    private static Intent share(Class<?> screen, int button, int channel) throws Exception {
        DocWithPics doc = St.save(screen == DocCountDetailActivity.class ? 2 : 6, St.bars(2));
        Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
        St.settle(400);
        detail.findViewById(button).performClick();
        St.settle(800);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.seldeno.aggocr.ui.docmanager.manager.detail.ShareFileDialog && dialog.isShowing());
        // The first share type is picked before the channel is clicked.
        dialog.findViewById(R.id.share_type_check1).performClick();
        St.settle(400);
        dialog.findViewById(channel).performClick();
        return St.nextStarted(detail, 2000);
    }

    @Test
    public void theCameraButtonOnAFreshCountOpensTheSteelCountCamera() throws Exception {
        Activity detail = recognize(St.bars(3), "action_steel", "开始计数");
        // but_add on a fresh count starts the camera for another steel count and closes this
        // result.
        detail.findViewById(R.id.but_add).performClick();
        Intent next = St.nextStarted(detail, 1000);
        assertEquals(com.seldeno.aggocr.ui.camera.CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_ADD_STEEL_COUNT", next.getStringExtra("KEY_ACTION"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFailedPlantCallOffersARetryThatRecognizesAgain() throws Exception {
        St.backend();
        St.firstScanTrial();
        Activity edit = St.start(St.edit(St.plain(new Color(60, 170, 60)), "action_plant"));
        St.settle(400);
        BackendServer.failPath = "/api/tryout/plant"; // the recognition service is down
        edit.findViewById(R.id.tv_crop_next).performClick();
        // Polls up to 50 times at 200 ms, about 10 s in all, until the current dialog is a
        // ConfirmDialog.
        for (int t = 0; t < 50 && !(Screens.dialog() instanceof com.seldeno.aggocr.widget.dialog.ConfirmDialog); t++) St.settle(200);
        // The failure is lifted before the retry, so the second call reaches the service.
        BackendServer.failPath = null;
        android.app.Dialog retry = Screens.dialog();
        assertTrue(Screens.texts(retry.getWindow().getDecorView()).containsAll(List.of("服务状态异常，请重新识别", "重新识别")));
        // No result screen opened after the failed call.
        assertNull(St.nextStarted(edit, 200));
        assertEquals(0, SpUtils.INSTANCE.getInt("KEY_SCAN_IMAGE_COUNT")); // the failed call used no free scan
        // btn_ok is the retry: it sends the same picture again and this time opens the plant
        // result.
        retry.findViewById(R.id.btn_ok).performClick();
        Intent result = St.nextStarted(edit, 30000);
        assertEquals(DocPlantDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(List.of("绿萝", "龟背竹", "银杏"), plantRows(St.start(result), R.id.tv_name));
    }

    /** The re-identify button on a count: logged out it opens the VIP page; for a VIP the server counts the picture again and the new count is saved. */
    @Test
    public void recountIsBehindTheVipGateAndShowsTheServersCount() throws Exception {
        St.backend();
        DocWithPics doc = St.save(2, St.bars(4)); // saved with no marks
        DocCountDetailActivity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), DocCountDetailActivity.class)
                .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
        // A document saved without marks shows a count of 0.
        assertEquals("0", count(detail));
        detail.findViewById(R.id.fv_re_text).performClick();
        // Logged out, the re-identify button opens the VIP page, and the count stays 0.
        Intent next = St.nextStarted(detail, 1000);
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", count(detail));

        // St.vip logs in on a new device id, then buys and pays for VIP, so this account starts
        // with a fresh quota.
        St.vip("steel-recount-" + System.nanoTime());
        detail.findViewById(R.id.fv_re_text).performClick();
        // Gives the server 3 s to count the 4 bars.
        St.settle(3000);
        assertEquals("4", count(detail));
        assertEquals(4, detail.getBinding().steelCountView.getCountDatas().size());
        assertEquals("4", count(St.start(new Intent(RuntimeEnvironment.getApplication(), DocCountDetailActivity.class)
                .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit")))); // the recount was saved
    }

    /** Without a free scan, a VIP whose month of counts or plant recognitions is used up is told so and no result opens. */
    @Test
    public void aVipWithTheMonthsQuotaUsedUpIsToldSo() throws Exception {
        St.backend();
        St.firstScanTrial();
        SpUtils.INSTANCE.putInt("KEY_SCAN_IMAGE_COUNT", 1); // the free scan is used
        // A new device id gives a fresh account, whose quota the loop below uses up.
        St.vip("steel-quota-" + System.nanoTime());
        // A small gray picture, used only to spend quota.
        String tiny = St.jpeg(St.plain(Color.GRAY), "tiny" + System.nanoTime());
        for (String action : List.of("action_steel", "action_plant")) {
            // Calls the paid service directly and stops at the first reply that is not a success,
            // which means the quota is spent; 400 only caps the loop.
            for (int i = 0; i < 400; i++) { // this month's scans of the service, used through the app's paid calls
                ApiResult<?> r = St.blocking(c -> action.equals("action_steel")
                        ? DataRepository.INSTANCE.edCount(tiny, c) : DataRepository.INSTANCE.scanPlantExternal(tiny, c));
                if (r.getCode() != ApiResult.SUCCESS_CODE) break;
            }
            Activity edit = St.start(St.edit(St.bars(3), action));
            St.settle(400);
            edit.findViewById(R.id.tv_crop_next).performClick();
            St.settle(1500);
            // No result opens; the quota message appears in the current dialog instead.
            assertNull(St.nextStarted(edit, 200));
            assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("很抱歉，您本月的识别次数已用完"));
        }
        // a recount of a saved count is held to the same quota (its message as written)
        DocWithPics doc = St.save(2, St.bars(2));
        Activity detail = St.start(new Intent(RuntimeEnvironment.getApplication(), DocCountDetailActivity.class)
                .putExtra("key_doc_id", doc.getDoc().getId()).putExtra("key_action", "action_edit"));
        detail.findViewById(R.id.fv_re_text).performClick();
        St.settle(1500);
        // The recount is refused with the text-recognition wording.
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("很抱歉，您本月的文字识别次数已用完"));
        // The count stays 0 because no recount took place.
        assertEquals("0", count(detail));
    }

    /** Turning and cropping in the one-photo editor change the picture the server counts. */
    @Test
    public void theCountIsOfThePictureAsTurnedAndCroppedInTheEditor() throws Exception {
        St.backend();
        St.firstScanTrial();
        PicsEditSingleActivity edit = St.start(St.edit(St.bars(7), "action_steel")); // 690 x 240, bars left to right
        ActivityPicsEditSingleBinding b = (ActivityPicsEditSingleBinding) edit.getBinding();
        St.settle(400);
        b.layoutPicsCropBottom.ivCropText.performClick(); // turn right: 240 x 690, bars top to bottom
        // After the turn the bitmap is 240 wide, the picture's old height.
        assertEquals(240, b.cropImageView.getBitmap().getWidth());
        // the lower corners dragged up over the first three bars
        b.cropImageView.setCropPoints(new android.graphics.Point[]{new android.graphics.Point(0, 0), new android.graphics.Point(239, 0),
                new android.graphics.Point(239, 315), new android.graphics.Point(0, 315)});
        // If the turn takes the original x to the new y, the circles lie at y = 50 to 120, 140 to
        // 210, 230 to 300 and from 320 on. The crop above keeps rows 0 to 315, which hold exactly
        // the first three.
        St.settle(400);
        b.layoutPicsCropBottom.tvCropNext.performClick();
        Intent result = St.nextStarted(edit, 30000);
        // The result intent carries the page that was counted; its cropped file is the picture the
        // server saw.
        DocPicsCountBean bean = result.getParcelableExtra("key_doc_count_bean");
        android.graphics.Bitmap counted = android.graphics.BitmapFactory.decodeFile(bean.getPic().getCropedPath());
        // At most 240 wide, taller than wide and under 330 high shows that both the turn and the
        // crop were applied.
        assertTrue(counted.getWidth() + "x" + counted.getHeight(), counted.getWidth() <= 240 && counted.getHeight() > counted.getWidth() && counted.getHeight() < 330);
        // Three bars are counted, not the seven in the original photo.
        assertEquals("3", count(St.start(result)));
    }
}
