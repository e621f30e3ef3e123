/*
 * Backs the media store with an in-memory SQLite table registered under the MediaStore authority.
 * Before each test it fills the table with three coloured JPEGs. The picker tests check how
 * pictures are listed, the select-all and finish rules against the target count, and the order of
 * the returned paths. The import tests check that the camera asks the picker for the right count
 * in document, steel and two-sided ID-card modes. They also check that it starts the right screen
 * with the returned pictures. laidOut is shared with other test classes to give a RecyclerView
 * child rows to click.
 */
package com.seldeno.aggocr.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity;
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData;
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity;
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc;
import com.seldeno.quickocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The gallery picker lists the media store's pictures; its pick goes into the capture list. */
@RunWith(RobolectricTestRunner.class)
public class GalleryImportTest {

    /** The device's media store: one table of files answering the queries the app's loader makes. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The table holds the columns the test writes plus width, height and display name,
            // which stay null; a query naming any other column fails in SQLite.
            db.execSQL("create table files(_id integer primary key, _data text, _size integer, width integer, height integer,"
                    + " _display_name text, bucket_id text, bucket_display_name text, media_type integer, date_modified integer)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored, so images, files and any other collection the app queries all
            // read this one table; grouping is not supported.
            return db.query("files", projection, selection, args, null, null, order);
        }
        /**
         * The new row id is appended to whatever URI the caller passed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, db.insert("files", null, values)); }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final List<String> gallery = new ArrayList<>();

    @Before
    public void fillTheMediaStore() throws Exception {
        Screens.backend();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Makes three 600 x 800 pictures with date_modified 1000, 1001 and 1002, so gallery0.jpg
        // is the oldest.
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
            // Adding 0x30 per index raises only the low byte, from 0x60 to 0x90 and then 0xC0, so
            // each picture has its own colour.
            bitmap.eraseColor(0xFF204060 + 0x30 * i);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            addToGallery(file, 1000 + i);
        }
    }

    private void addToGallery(File file, long modified) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // Every picture shares one bucket, so all of them land in the same album.
        row.put(MediaStore.MediaColumns.BUCKET_ID, "7");
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Because each entry is inserted at index 0, after setup gallery.get(0) is gallery2.jpg
        // and gallery.get(2) is gallery0.jpg.
        gallery.add(0, file.getAbsolutePath()); // newest first
    }

    private static RecyclerView grid(Activity picker) {
        return laidOut(picker.findViewById(R.id.recycler_view));
    }

    static RecyclerView laidOut(RecyclerView grid) {
        // An exact 1080 x 5000 measure and layout give the grid room to bind every row; without it
        // a RecyclerView that is not in a laid-out window has no child views to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    private static ArrayList<GalleryItemData> result(Activity picker) {
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // The picker must end with RESULT_OK and be finishing before its result intent is read.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(picker.isFinishing());
        return shadow.getResultIntent().getParcelableArrayListExtra("key_result");
    }

    @Test
    public void pickerListsTheMediaStoreAndFinishesOnlyAtTheTargetCount() throws Exception {
        // Uses key_action 1 with a target count of 2; the finish button stays disabled unless
        // exactly two pictures are selected.
        MediaSelectorActivity picker = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MediaSelectorActivity.class)
                .putExtra("key_action", 1).putExtra("key_target_count", 2));
        Screens.settle(1500);
        RecyclerView grid = grid(picker);
        TextView finish = picker.findViewById(R.id.btn_finish);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(finish.isEnabled());

        laidOut(grid).getChildAt(0).performClick();
        assertFalse(finish.isEnabled());
        picker.findViewById(R.id.fl_check).performClick(); // select all: 3 of 2
        assertEquals("下一步(3/2)", finish.getText().toString());
        assertFalse(finish.isEnabled());
        picker.findViewById(R.id.fl_check).performClick(); // clear all
        laidOut(grid).getChildAt(2).performClick(); // rows are bound again after a select-all
        // Row 2 and then row 1 are picked and come back in that order: gallery.get(2), the oldest,
        // then gallery.get(1).
        laidOut(grid).getChildAt(1).performClick();
        assertTrue(finish.isEnabled());
        finish.performClick();

        ArrayList<GalleryItemData> picked = result(picker);
        assertEquals(List.of(gallery.get(2), gallery.get(1)), List.of(picked.get(0).getPath(), picked.get(1).getPath()));
    }

    @Test
    public void withAutoCropFourImportedPicturesReachTheEditorTheFirstCutToItsPage() throws Exception {
        addToGallery(PageEditorTest.documentPicture(), 2000); // a 500 x 600 page on a table, now the newest
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_ADD_DOC").putExtra("KEY_DOC_ID", 0));
        camera.findViewById(R.id.ll_import_pic).performClick();
        Intent request = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        MediaSelectorActivity picker = Screens.start(request);
        Screens.settle(1500);
        assertEquals("选择图片", ((TextView) picker.findViewById(R.id.tv_titleText)).getText().toString());
        ((android.widget.CheckBox) picker.findViewById(R.id.cb_auto)).setChecked(true);
        picker.findViewById(R.id.fl_check).performClick(); // single mode: all four pictures
        picker.findViewById(R.id.btn_finish).performClick();
        // Passes the picker's result back to the camera as if the picker had returned on its own.
        Shadows.shadowOf(camera).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // Consuming this start means the polling loop below only sees the editor being opened.
        Shadows.shadowOf(camera).getNextStartedActivity(); // the picker's own start
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(PicsEditActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<DocPics> pages = next.getParcelableArrayListExtra("key_pics_params");
        assertEquals(4, pages.size());
        Bitmap page = BitmapFactory.decodeFile(pages.get(0).getCropedPath());
        // The first page is the newest picture, the 500 x 600 document; a cut within 25 pixels of
        // that size in both directions counts as found.
        assertTrue(page.getWidth() + "x" + page.getHeight(), Math.abs(page.getWidth() - 500) < 25 && Math.abs(page.getHeight() - 600) < 25);
    }

    @Test
    public void importGivesOnePictureToSteelAndTwoToATwoSidedIdCard() throws Exception {
        // Steel: the picker takes one picture and hands it back at once; the camera sends it to the count editor.
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_ADD_STEEL_COUNT").putExtra("KEY_DOC_ID", 0));
        camera.findViewById(R.id.ll_import_pic).performClick();
        Intent request = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        // For steel counts the camera opens the picker with key_action 3.
        assertEquals(3, request.getIntExtra("key_action", 0));
        MediaSelectorActivity picker = Screens.start(request);
        Screens.settle(1500);
        assertFalse(picker.findViewById(R.id.fl_check).isShown()); // one picture: no select-all
        // In this mode one tap picks the picture and returns at once, with no finish button; row 1
        // is gallery.get(1).
        grid(picker).getChildAt(1).performClick();
        Shadows.shadowOf(camera).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals(List.of(gallery.get(1)), List.of(result(picker).get(0).getPath()));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(PicsEditSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_steel", next.getStringExtra("key_action"));

        // Two-sided ID card: the picker must return exactly two; the camera then opens the ID card screen with both.
        camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_CERTIFICATE_SCAN").putExtra("KEY_DOC_ID", 0));
        laidOut(camera.findViewById(R.id.certificate_scan_rv)).getChildAt(1).performClick(); // both sides
        Screens.settle(400);
        camera.findViewById(R.id.start_making).performClick();
        camera.findViewById(R.id.ll_import_pic).performClick();
        request = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        // A two-sided card makes the camera ask the picker for exactly two pictures.
        assertEquals(2, request.getIntExtra("key_target_count", 0));
        picker = Screens.start(request);
        Screens.settle(1500);
        grid(picker).getChildAt(0).performClick();
        grid(picker).getChildAt(1).performClick();
        picker.findViewById(R.id.btn_finish).performClick();
        Shadows.shadowOf(camera).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(ScanIDCardAc.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_SCAN_IDCARD_DOU_SIDE", next.getStringExtra("key_action"));
        assertEquals(2, next.getParcelableArrayListExtra("key_pics_params").size());
    }
}
