/*
 * Tests the page editor's finish button on three paths: saving a new document, appending shot
 * pages to a saved one, and writing filter edits back to a saved page. Helpers call the Kotlin
 * repository's suspend functions inside runBlocking. Other helpers set the trial and VIP state
 * that gates saving through SpUtils and UserDataController, and poll for the next started
 * activity. A further check decides whether a saved image is grey by its centre pixel. Pages come
 * either from PageEditorTest.shoot or from savedDocument, which writes a document straight to the
 * repository and opens its detail screen.
 */
package com.seldeno.aggocr.capture;

import static com.seldeno.aggocr.capture.PageEditorTest.click;
import static com.seldeno.aggocr.capture.PageEditorTest.page;
import static com.seldeno.aggocr.capture.PageEditorTest.ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBinding;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;
import com.seldeno.aggocr.ui.docmanager.manager.detail.DocManagerDetailActivity;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.imagescan.UserData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The editor saves a new document behind its trial/VIP gate, adds pages to one, and saves edits to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class DocSaveTest {

    /**
     * Represents a Kotlin suspend function as seen from Java: it takes the continuation and
     * returns either the result or a suspension marker.
     */
    interface Suspend<T> { Object run(kotlin.coroutines.Continuation<? super T> c); }

    @SuppressWarnings("unchecked")
    static <T> T blocking(Suspend<T> body) throws Exception {
        // runBlocking's block is itself a suspend lambda, so its continuation is passed on to the
        // body; the cast is unchecked because the result type is erased.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.run((kotlin.coroutines.Continuation<? super T>) c));
    }

    /**
     * Reads one document with its pages by id through the repository.
     */
    static DocWithPics find(int id) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c));
    }

    /**
     * Counts every stored document, so the tests can show that a blocked save added none.
     */
    static int docCount() throws Exception {
        ArrayList<DocWithPics> all = blocking(c -> DocManagerRepository.INSTANCE.getAllDocWithPics(c));
        return all.size();
    }

    /**
     * A stored count of 0 means a trial is still left and 1 means none, as the first test shows. A
     * null vipStatus logs the user out. Status 1 makes a VIP whose expiry lies far ahead, and any
     * other status gives a user with expiry 0.
     */
    static void gate(boolean trialLeft, Integer vipStatus) {
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_DOC_SCAN_TRIALS_COUNT", trialLeft ? 0 : 1);
        UserDataController.INSTANCE.setUserInfo(vipStatus == null ? null
                : new UserData("u", "", "token", "refresh", 1, "id", "wx", vipStatus, 0L, vipStatus == 1 ? 4_000_000_000_000L : 0L, false));
    }

    /**
     * Polls up to 30 times, 300 ms apart. If nothing started it returns null, and callers then
     * fail on that null.
     */
    static Intent next(android.app.Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static boolean gray(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        // Only the centre pixel is sampled, and it counts as grey when its red, green and blue
        // bytes are equal. For example, the saved pages' colour 0xE08020 has red 0xE0 and blue
        // 0x20, so it is not grey.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return ((c >> 16) & 0xFF) == (c & 0xFF) && ((c >> 8) & 0xFF) == (c & 0xFF);
    }

    /** Filters the shown page black and white through the filter panel. */
    static void blackAndWhite(PicsEditActivity editor) throws Exception {
        click(ui(editor).layoutPicsBottom.secondLayout);
        // Row 2 of the filter list is the black-and-white filter here; laidOut is needed so that
        // row exists to be clicked.
        click(GalleryImportTest.laidOut(ui(editor).filterRecycler).getChildAt(2));
        click(ui(editor).layoutPicsFilterBottom.filterApply);
    }

    @Test
    public void finishSavesANewDocumentOnlyWithATrialLeftOrVip() throws Exception {
        // With no trial and no user, finish must open the VIP screen and save nothing; below, a
        // logged-in non-VIP gets the same result.
        gate(false, null);
        PicsEditActivity editor = PageEditorTest.shoot("ACTION_ADD_DOC", 0, 2);
        int before = docCount();
        click(ui(editor).layoutPicsBottom.bottomText);
        assertEquals(VipPackageActivity.class.getName(), Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        gate(false, 0); // logged in, not VIP
        click(ui(editor).layoutPicsBottom.bottomText);
        assertEquals(VipPackageActivity.class.getName(), Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, docCount());

        gate(true, null);
        // Only the page on show, the first, is filtered, so page 0 must be saved grey and page 1
        // must keep its colour.
        blackAndWhite(editor);
        click(ui(editor).layoutPicsBottom.bottomText);
        Intent detail = next(editor);
        assertEquals(DocManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        DocWithPics saved = find(detail.getIntExtra("key_doc_id", -1));
        assertEquals(0, saved.getDoc().getType());
        assertEquals(2, saved.getPics().size());
        assertTrue(gray(saved.getPics().get(0).getCropedFilterPath()));
        assertTrue(!gray(saved.getPics().get(1).getCropedFilterPath()));
        // Saving a new document uses up the trial, raising the used count from 0 to 1.
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_DOC_SCAN_TRIALS_COUNT"));
        assertTrue(editor.isFinishing());
        // The save also closes the camera the pages were shot with, which PageEditorTest keeps.
        assertTrue(PageEditorTest.camera.isFinishing());
    }

    @Test
    public void aTurnedPageIsSavedWithItsOriginalTurnedToo() throws Exception {
        gate(true, null);
        PicsEditActivity editor = PageEditorTest.shoot("ACTION_ADD_DOC", 0, 1);
        click(ui(editor).layoutPicsBottom.firstLayout);
        click(ui(editor).layoutPicsCropBottom.cropFree); // rotate right
        click(ui(editor).layoutPicsCropBottom.cropRotate); // apply
        click(ui(editor).layoutPicsBottom.bottomText);
        DocPics saved = find(next(editor).getIntExtra("key_doc_id", -1)).getPics().get(0);
        Bitmap origin = BitmapFactory.decodeFile(saved.getOriginPath());
        // A quarter turn swaps width and height, so the stored original must be turned as well and
        // end up wider than tall.
        assertTrue(origin.getWidth() + "x" + origin.getHeight(), origin.getWidth() > origin.getHeight());
        // The stored corner points must reach the turned original's right edge, x = width - 1,
        // which shows they were turned along with it.
        assertTrue(saved.getPointsJson(), saved.getPointsJson().contains("\"x\":" + (origin.getWidth() - 1)));
    }

    /** A saved document whose page files are separate copies of a coloured picture; returns the detail screen on it. */
    static DocManagerDetailActivity savedDocument(int pages) throws Exception {
        Screens.backend();
        ArrayList<DocPics> pics = new ArrayList<>();
        // Positions start at 1, so a one-page document's last page sits at 1 and a page added
        // after it at 2.
        for (int i = 1; i <= pages; i++) {
            String[] paths = new String[3];
            // Each page gets three separate files, one for each path argument of DocPics, so an
            // edit written to one path cannot show through another.
            for (int k = 0; k < 3; k++) {
                File file = new File(AppConst.INSTANCE.getPIC_CACHE_PATH(), "saved_" + System.nanoTime() + ".jpg");
                file.getParentFile().mkdirs();
                Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
                // The colour's channels are unequal, so gray() reports false for these files until
                // a filter changes them.
                bitmap.eraseColor(0xFFE08020);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                paths[k] = file.getAbsolutePath();
            }
            pics.add(new DocPics(0, 0, paths[0], paths[1], paths[2], null, i, 1L, "", 0, DocPics.ID_ORIGIN));
        }
        // The doc is built with id 0, and the detail screen is opened with the id read back from
        // saveDoc's result.
        Doc doc = new Doc(0, "saved", 0, 1L);
        DocWithPics saved = blocking(c -> DocManagerRepository.INSTANCE.saveDoc(doc, pics, c));
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), DocManagerDetailActivity.class)
                .putExtra("key_doc_id", saved.getDoc().getId()));
    }

    @Test
    public void pagesShotFromTheDetailScreenAreAddedAfterTheLastPageOnlyForVip() throws Exception {
        DocManagerDetailActivity detail = savedDocument(1);
        ((ActivityDocManagerDetailBinding) detail.getBinding()).addButton.performClick();
        Intent cameraIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        PicsEditActivity editor = PageEditorTest.shoot(cameraIntent, 1);
        assertEquals("action_add_pics_doc", editor.getAction());

        // A remaining trial does not help here: adding pages still goes to the VIP screen, and the
        // document keeps its single page.
        gate(true, null); // adding pages has no trial
        click(ui(editor).layoutPicsBottom.bottomText);
        assertEquals(VipPackageActivity.class.getName(), Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, find(detail.getDocId()).getPics().size());

        // With no trial left but a VIP user, the shot page is appended.
        gate(false, 1);
        click(ui(editor).layoutPicsBottom.bottomText);
        Screens.settle(1500);
        DocWithPics doc = find(detail.getDocId());
        assertEquals(2, doc.getPics().size());
        DocPics added = doc.getPics().stream().filter(p -> p.getPosition() == 2).findFirst().get(); // after the last page
        assertTrue(new File(added.getCropedFilterPath()).length() > 0);
        assertTrue(editor.isFinishing());
        assertTrue(PageEditorTest.camera.isFinishing());
    }

    @Test
    public void editsToASavedPageAreWrittenBack() throws Exception {
        DocManagerDetailActivity detail = savedDocument(2);
        ActivityDocManagerDetailBinding binding = (ActivityDocManagerDetailBinding) detail.getBinding();
        // Clicking the second row opens the editor on that page, as the 2/2 counter then confirms.
        GalleryImportTest.laidOut(binding.recyclerView).getChildAt(1).performClick();
        PicsEditActivity editor = Screens.start(Shadows.shadowOf(detail).getNextStartedActivity());
        Screens.settle(1500);
        assertEquals("2/2", ((android.widget.TextView) editor.findViewById(com.seldeno.quickocr.R.id.tv_page)).getText().toString());
        // Both page paths are read before editing, so the test can check afterwards that only the
        // second file changed.
        String second = page(editor, 1).getCropedFilterPicPath(), first = page(editor, 0).getCropedFilterPicPath();

        blackAndWhite(editor);
        click(ui(editor).layoutPicsBottom.bottomText);
        Screens.settle(1000);
        // The edit is written back to the page's own file path, which turns it grey while the
        // first page's file keeps its colour.
        assertTrue(gray(second));
        assertTrue(!gray(first));
        assertTrue(editor.isFinishing());
    }
}
