/*
 * Drives the camera and the page editor under Robolectric to check paging, cropping, rotation,
 * filters, page deletion and the prompt for unsaved changes. Each test calls shoot. It starts the
 * backend, points the camera at a generated document picture and takes the requested number of
 * shots. It then starts the editor from the intent the camera launches. The camera is kept in a
 * static field so that a test can later check the capture list it left behind. The helpers ui and
 * page read the editor's binding and page data, click waits after each tap, and drag turns picture
 * points into touches on the crop view on screen.
 */
package com.seldeno.aggocr.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.databinding.ActivityPicsEditBinding;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.edit.PicEditData;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.quickocr.R;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The page editor pages through shots, crops (detected edges, full image), rotates, filters and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi") // a phone's height: the editor's page sits between its top and bottom bars
public class PageEditorTest {

    /**
     * Set by every shoot call and read after the editor's changes, for example to check that a
     * deleted page also left the camera's captured items and its badge.
     */
    static CameraActivity camera;

    /** A white page (150..649 x 200..799) on a dark table, 800 x 1000. */
    static File documentPicture() throws Exception {
        // The picture is drawn with AWT and saved as JPEG, so the colours and edges come back
        // slightly changed; the edge checks therefore allow 12 pixels and the colour checks
        // compare against thresholds.
        BufferedImage img = new BufferedImage(800, 1000, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x30, 0x30, 0x30));
        g.fillRect(0, 0, 800, 1000);
        g.setColor(new Color(0xF0, 0xE0, 0xC0));
        // fillRect covers a width of 500 and a height of 600 from (150, 200), so the page spans x
        // 150..649 and y 200..799, the corners the edge detection test expects.
        g.fillRect(150, 200, 500, 600);
        g.dispose();
        // A new temp file is made on each call, and its path reaches the camera through the
        // camera.image system property.
        File file = File.createTempFile("doc", ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Shoots pages on the camera (multiple mode for more than one) and opens the page editor the camera hands them to. */
    static PicsEditActivity shoot(String action, int docId, int pages) throws Exception {
        // Builds the camera intent with the action and the document id as extras; every test here
        // passes ACTION_ADD_DOC with id 0.
        return shoot(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", action).putExtra("KEY_DOC_ID", docId), pages);
    }

    static PicsEditActivity shoot(Intent cameraIntent, int pages) throws Exception {
        Screens.backend();
        // System properties last for the whole JVM, so each call sets a fresh picture instead of
        // relying on an earlier one.
        System.setProperty("camera.image", documentPicture().getPath());
        camera = Screens.start(cameraIntent);
        // Multiple mode must be switched on before the first shot. In single mode no tap follows
        // the shots, so the hand-off to the editor comes from the shot itself.
        if (pages > 1) camera.findViewById(R.id.radio_multiple_view).performClick();
        for (int i = 0; i < pages; i++) {
            // Waits between shots so each capture has time to finish before the next tap.
            Screens.settle(600);
            camera.findViewById(R.id.iv_take).performClick();
        }
        Screens.settle(700);
        // In multiple mode the shots collect in the camera, and tapping rl_pics sends them on to
        // the editor.
        if (pages > 1) camera.findViewById(R.id.rl_pics).performClick();
        Intent edit = null;
        // Polls up to 30 times, 300 ms apart, for the activity the camera starts; if none appears,
        // edit stays null and the next line throws.
        for (int i = 0; i < 30 && edit == null; i++) {
            Screens.settle(300);
            edit = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(PicsEditActivity.class.getName(), edit.getComponent().getClassName());
        // Starting the editor from the camera's own intent gives it the pages the camera recorded;
        // the 1.5 s wait lets them load before the tests read them.
        PicsEditActivity editor = Screens.start(edit);
        Screens.settle(1500);
        return editor;
    }

    /**
     * getBinding is cast to this screen's binding class so the tests can reach its bottom bars.
     */
    static ActivityPicsEditBinding ui(PicsEditActivity editor) { return (ActivityPicsEditBinding) editor.getBinding(); }

    /**
     * Reads the page data straight from the crop adapter, so index 0 is the first shot and edits
     * are visible without going through the views.
     */
    static PicEditData page(PicsEditActivity editor, int i) { return editor.cropAdapter.getData().get(i); }

    static void click(View view) throws Exception {
        view.performClick();
        // The 800 ms after each tap gives the editor time to apply crops, rotations and filters
        // before the next assertion.
        Screens.settle(800);
    }

    /** Drags a crop corner of the shown page's crop view from one picture point to another, as a finger would. */
    static void drag(PicsEditActivity editor, Point from, Point to) throws Exception {
        // The pager's first child is the RecyclerView that holds its pages, and the holder at
        // editor.pageIndex is the page on screen.
        RecyclerView pages = (RecyclerView) ui(editor).viewPager.getChildAt(0);
        CropImageView view = pages.findViewHolderForAdapterPosition(editor.pageIndex).itemView.findViewById(R.id.iv_oringin);
        float[] xy = {from.x, from.y, to.x, to.y};
        // Crop points are in picture pixels while touch events are in view pixels, so both points
        // go through the image matrix, which maps picture coordinates into view coordinates.
        view.getImageMatrix().mapPoints(xy);
        // A down, a single move and an up, timed at 0, 10 and 20 ms, make one drag; the move lands
        // on the target point, so the corner ends there.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, xy[2], xy[3], 0));
    }

    @Test
    public void pagesTurnAndACropByCornerPointsDetectedEdgesOrFullImageIsApplied() throws Exception {
        PicsEditActivity editor = shoot("ACTION_ADD_DOC", 0, 2);
        TextView pageText = editor.findViewById(R.id.tv_page);
        // The label reads current/total and starts on the first page.
        assertEquals("1/2", pageText.getText().toString());
        click(editor.findViewById(R.id.iv_page_next));
        assertEquals("2/2", pageText.getText().toString());
        click(editor.findViewById(R.id.iv_page_pre));
        assertEquals("1/2", pageText.getText().toString());

        // The first bottom entry opens crop mode and shows its bar.
        click(ui(editor).layoutPicsBottom.firstLayout);
        assertEquals(View.VISIBLE, ui(editor).layoutPicsCropBottom.cropLayout.getVisibility());
        click(ui(editor).layoutPicsCropBottom.cropRatio); // full image
        Bitmap origin = page(editor, 0).getOriginBitmap();
        // Full image puts the corners on the bitmap's borders, so point 2, the bottom-right
        // corner, is (width - 1, height - 1); an 800 x 1000 bitmap would give (799, 999).
        assertEquals(new Point(origin.getWidth() - 1, origin.getHeight() - 1), page(editor, 0).getPointList()[2]);
        click(ui(editor).layoutPicsCropBottom.cropReset); // the detected page edges
        Point[] edges = page(editor, 0).getPointList();
        // Reset returns to the detected edges, which must lie within 12 pixels of the drawn
        // corners (150, 200) and (649, 799); on failure the message lists all four points.
        assertTrue(List.of(edges).toString(), Math.abs(edges[0].x - 150) < 12 && Math.abs(edges[0].y - 200) < 12
                && Math.abs(edges[2].x - 649) < 12 && Math.abs(edges[2].y - 799) < 12);

        // Moves corner 0 from near (150, 200) to (50, 100), outside the page, so the crop later
        // takes in some of the dark table.
        drag(editor, edges[0], new Point(50, 100)); // the top-left corner point out onto the table
        Point moved = page(editor, 0).getPointList()[0];
        // Mapping to view pixels and back rounds the values, so the moved point may be one pixel
        // off.
        assertTrue(moved.toString(), Math.abs(moved.x - 50) <= 1 && Math.abs(moved.y - 100) <= 1);

        click(ui(editor).layoutPicsCropBottom.cropFree); // rotate right
        assertEquals(90, page(editor, 0).getRotate());
        // A 90 degree turn swaps the sides, so the new width equals the old height.
        assertEquals(origin.getHeight(), page(editor, 0).getOriginBitmap().getWidth());
        click(ui(editor).layoutPicsCropBottom.cropAuto); // rotate left
        assertEquals(0, page(editor, 0).getRotate());
        // Turning left after turning right brings the rotation back to 0 and restores the original
        // width.
        assertEquals(origin.getWidth(), page(editor, 0).getOriginBitmap().getWidth());

        click(ui(editor).layoutPicsCropBottom.cropRotate); // apply
        Bitmap cropped = page(editor, 0).getCropedBitmap();
        // The corners are near (50,100), (649,200), (649,799) and (150,799). The top edge is then
        // about sqrt(599² + 100²) ≈ 607 long and the left edge about sqrt(100² + 699²) ≈ 706. The
        // expected 608 x 708, with a margin of 25, accepts both.
        assertTrue(cropped.getWidth() + "x" + cropped.getHeight(), Math.abs(cropped.getWidth() - 608) < 25 && Math.abs(cropped.getHeight() - 708) < 25);
        // Bits 16..23 hold the red channel. Near the moved corner the crop shows the table (red
        // 0x30), while well inside it shows the page (red 0xF0).
        assertTrue(Integer.toHexString(cropped.getPixel(5, 5)), ((cropped.getPixel(5, 5) >> 16) & 0xFF) < 0x50);
        assertTrue(Integer.toHexString(cropped.getPixel(300, 400)), ((cropped.getPixel(300, 400) >> 16) & 0xFF) > 0xC0);
        // Applying the crop also closes the crop bar.
        assertEquals(View.GONE, ui(editor).layoutPicsCropBottom.cropLayout.getVisibility());
    }

    @Test
    public void aFilterGoesOnTheShownPageOrOnAllPages() throws Exception {
        PicsEditActivity editor = shoot("ACTION_ADD_DOC", 0, 2);
        // The second bottom entry opens the filter list.
        click(ui(editor).layoutPicsBottom.secondLayout);
        // GalleryImportTest.laidOut is used so that the list has child views to tap.
        RecyclerView filters = GalleryImportTest.laidOut(ui(editor).filterRecycler);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // The list holds three filters; the taps below pick positions 2 and 1.
        assertEquals(3, filters.getAdapter().getItemCount());
        click(filters.getChildAt(2)); // black and white
        click(ui(editor).layoutPicsFilterBottom.filterApply);
        // Without check all, the filter goes on the page on screen only, so page 1 keeps
        // ID_ORIGIN.
        assertEquals(DocPics.ID_BLACK_WHITE, page(editor, 0).getFilterId());
        assertEquals(DocPics.ID_ORIGIN, page(editor, 1).getFilterId());
        int c = page(editor, 0).getCropedBitmap().getPixel(400, 500);
        // Black and white leaves red, green and blue equal at a point on the page. The untouched
        // second page keeps the cream colour, whose red and blue differ (0xF0 against 0xC0).
        assertTrue(Integer.toHexString(c), ((c >> 16) & 0xFF) == (c & 0xFF) && ((c >> 8) & 0xFF) == (c & 0xFF));
        assertNotEquals(page(editor, 1).getCropedBitmap().getPixel(400, 500) & 0xFF, (page(editor, 1).getCropedBitmap().getPixel(400, 500) >> 16) & 0xFF);

        click(ui(editor).layoutPicsBottom.secondLayout);
        // Check all is set directly before a filter is chosen, so the next apply reaches both
        // pages.
        ui(editor).layoutPicsFilterBottom.checkAll.setChecked(true);
        click(GalleryImportTest.laidOut(ui(editor).filterRecycler).getChildAt(1)); // enhance
        click(ui(editor).layoutPicsFilterBottom.filterApply);
        assertEquals(DocPics.ID_ENHANCE, page(editor, 0).getFilterId());
        assertEquals(DocPics.ID_ENHANCE, page(editor, 1).getFilterId());
        // Applying also closes the filter bar.
        assertEquals(View.GONE, ui(editor).layoutPicsFilterBottom.filterLayout.getVisibility());
    }

    @Test
    public void aDeletedPageLeavesTheEditorAndTheCaptureList() throws Exception {
        PicsEditActivity editor = shoot("ACTION_ADD_DOC", 0, 2);
        String deleted = page(editor, 0).getOriginPicPath();
        // The third bottom entry deletes the page on screen after a confirm dialog.
        click(ui(editor).layoutPicsBottom.thirdLayout);
        Dialog dialog = Screens.dialog();
        click(dialog.findViewById(R.id.btn_ok));
        // Confirming removes the page from the adapter, relabels the pages 1/1 and deletes the
        // page's original file.
        assertEquals(1, editor.cropAdapter.getData().size());
        assertEquals("1/1", ((TextView) editor.findViewById(R.id.tv_page)).getText().toString());
        assertFalse(new File(deleted).exists());
        // The deletion reaches back to the camera kept by shoot: one captured item remains and the
        // badge shows 1.
        assertEquals(1, camera.getCapturedItems().size());
        assertEquals("1", ((TextView) camera.findViewById(R.id.badgeView)).getText().toString());
    }

    @Test
    public void backWithAnUnsavedChangeAsksAndLeavingTheCropRestoresThePage() throws Exception {
        PicsEditActivity editor = shoot("ACTION_ADD_DOC", 0, 2);
        // The original bitmap is kept by reference so the test can later check that leaving the
        // crop restores the very same object.
        Bitmap origin = page(editor, 0).getOriginBitmap();
        click(ui(editor).layoutPicsBottom.firstLayout);
        click(ui(editor).layoutPicsCropBottom.cropFree);
        assertEquals(90, page(editor, 0).getRotate());

        // The pending rotation counts as an unsaved change, so back opens a prompt instead of
        // closing the editor.
        editor.onBackPressed();
        Dialog dialog = Screens.dialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("修改尚未保存，确认退出吗？"));
        // Confirming leaves crop mode and undoes the rotation, putting back the same bitmap
        // instance, but keeps the editor open.
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals(0, page(editor, 0).getRotate());
        assertTrue(origin == page(editor, 0).getOriginBitmap());
        assertEquals(View.GONE, ui(editor).layoutPicsCropBottom.cropLayout.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed(); // nothing changed now: the editor closes without asking
        assertTrue(editor.isFinishing());
    }
}
