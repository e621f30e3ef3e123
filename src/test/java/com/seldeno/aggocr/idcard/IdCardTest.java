/*
 * Robolectric tests for the ID card flow on a fixed 360x800 dp mdpi screen. Test pictures are
 * Android bitmaps with a left and a right colour, saved as JPEGs. They are wrapped in DocPics and
 * handed to ScanIDCardAc through its action and pics extras. The merged A4 page is read back from
 * the screen's image view and checked pixel by pixel, allowing a per-channel tolerance. Crop
 * screens are started from the intents the scan screen fires, and their result intents are fed
 * back with receiveResult, so the re-merge can be checked. The save gate is driven through SpUtils
 * keys and a stored user. The result screen's share, rename and delete are checked through the
 * intents it starts and the database.
 */
package com.seldeno.aggocr.idcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imagescan.UserData;
import com.lowagie.text.pdf.PdfReader;
import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.scanIDCard.IDCardCropAc;
import com.seldeno.aggocr.ui.scanIDCard.IDCardReslutAc;
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;
import me.pqpo.smartcropperlib.view.CropImageView;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** ID card: merge the cropped sides onto an A4 page, re-crop a side, save behind the VIP / trial gate, and the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class IdCardTest {

    /**
     * Starts the scan screen with the action string and the pictures as a parcelable list. It then
     * waits 3000 ms so the merged page is in ic_card_img before callers read it.
     */
    private ScanIDCardAc scan(String action, DocPics... pics) throws Exception {
        Screens.backend();
        Context app = RuntimeEnvironment.getApplication();
        ScanIDCardAc screen = Screens.start(new Intent(app, ScanIDCardAc.class).putExtra("key_action", action)
                .putParcelableArrayListExtra("key_pics_params", new ArrayList<>(java.util.Arrays.asList(pics))));
        Screens.settle(3000);
        return screen;
    }

    /** A side as the camera hands it over: origin, crop and filtered crop in one file, of one colour or two halves. */
    private static DocPics side(String name, int color) throws Exception {
        return side(name, color, color);
    }

    private static DocPics side(String name, int left, int right) throws Exception {
        // Every side is 856 x 540 px. The same file stands as origin, crop and filtered crop, and
        // the corner-point string is left empty.
        String path = picture(name, 856, 540, left, right).getAbsolutePath();
        return new DocPics(0, 0, path, path, path, null, 0, 0L, "", 0, DocPics.ID_ORIGIN);
    }

    /** A JPEG whose left half has one colour and right half another. */
    private static File picture(String name, int width, int height, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap takes the right colour first, then the left half is painted over pixel
        // by pixel. At width 856, columns 0..427 take the left colour and 428..855 the right.
        bitmap.eraseColor(right);
        for (int y = 0; y < height; y++) for (int x = 0; x < width / 2; x++) bitmap.setPixel(x, y, left);
        // Written into the app cache directory under the given name. A later call with the same
        // name overwrites it, and tests can find the file again by name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG artefacts small, but colours can still drift a little, which
            // the colour checks allow for.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static Bitmap shown(Activity screen) {
        // Casts the drawable to BitmapDrawable, so the merged page must be set as a plain bitmap
        // for this to work.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ic_card_img)).getDrawable()).getBitmap();
    }

    @Test
    public void twoSidesAreCentredInTheTopAndBottomHalvesOfAnA4Page() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE", side("side0.jpg", 0xFFFF0000), side("side1.jpg", 0xFF0000FF));
        Bitmap page = shown(screen);
        // A4 at 2480 x 3508; a card 85*2480/210 = 1003 by 54*3508/297 = 637, left (2480-1003)/2 = 738,
        // tops (1754-637)/2 = 558 and 558 + 1754 = 2312.
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        // Each card is probed 2 px inside its corners. The red card spans 738..1740 by 558..1194,
        // and the blue one spans 738..1740 by 2312..2948.
        assertColour(0xFFFF0000, page, 740, 560);
        assertColour(0xFFFF0000, page, 1738, 1192);
        assertColour(0xFF0000FF, page, 740, 2314);
        assertColour(0xFF0000FF, page, 1738, 2946);
        // The white probes sit 3 to 5 px outside those edges. One more sits at the page midline, y
        // 1754, in the gap between the two cards.
        assertColour(0xFFFFFFFF, page, 735, 560);
        assertColour(0xFFFFFFFF, page, 1743, 1192);
        assertColour(0xFFFFFFFF, page, 1240, 555);
        assertColour(0xFFFFFFFF, page, 1240, 1754);
        assertColour(0xFFFFFFFF, page, 1240, 2952);
    }

    @Test
    public void oneSideIsCentredOnThePageAndEachFilterSwitchesIt() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_SIDE", side("one.jpg", 0xFFC86432));
        Bitmap page = shown(screen);
        // Centred: left 738, top (3508-637)/2 = 1435, so the card spans 738..1740 and 1435..2071.
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        // Probed 2 px inside the corners of the card, which spans 738..1740 by 1435..2071.
        assertColour(0xFFC86432, page, 740, 1437);
        assertColour(0xFFC86432, page, 1738, 2069);
        // White probes just left of, above and below the card.
        assertColour(0xFFFFFFFF, page, 735, 1437);
        assertColour(0xFFFFFFFF, page, 1240, 1430);
        assertColour(0xFFFFFFFF, page, 1240, 2076);

        RecyclerView filters = screen.findViewById(R.id.rv_filter);
        // Three filters are offered, and child indices 0..2 are tapped below.
        assertEquals(3, filters.getAdapter().getItemCount());
        // Enhance stretches each channel around mid grey (x1.3) and lifts it by 15; black and white
        // turns the dark card black on the white page; the original brings the merged page back.
        int[][] taps = {{1, 0xFFEC6A29}, {2, 0xFF000000}, {0, 0xFFC86432}};
        // Each pair is a filter's child index and the expected card colour. Enhance traced on red
        // 200: (200-128)*1.3 + 128 + 15 = 236.6, giving 0xEC. Green 100 gives 106.6, so 0x6A, and
        // blue 50 gives 41.6, so 0x29.
        for (int[] tap : taps) {
            filters.getChildAt(tap[0]).performClick();
            Screens.settle(2000);
            // The page centre (1240, 1754) lies inside the card, checked with a tight tolerance of
            // 10. The corner (100, 100) must stay white under every filter.
            assertColour(tap[1], shown(screen), 1240, 1754, 10);
            assertColour(0xFFFFFFFF, shown(screen), 100, 100);
        }
    }

    @Test
    public void cropScreenReCropsTheSecondSideAndTheMergeTakesItBack() throws Exception {
        // The second side's crop holds only the green left half of its picture.
        String origin = picture("two.jpg", 856, 540, 0xFF00FF00, 0xFF0000FF).getAbsolutePath();
        String crop = picture("two_crop.jpg", 428, 540, 0xFF00FF00, 0xFF00FF00).getAbsolutePath();
        // The corner JSON marks the left half of the 856-wide origin, columns 0..427 and rows
        // 0..539. That matches the 428-wide all-green crop file.
        DocPics second = new DocPics(0, 0, origin, crop, crop, null, 0, 0L,
                "[{\"x\":0,\"y\":0},{\"x\":427,\"y\":0},{\"x\":427,\"y\":539},{\"x\":0,\"y\":539}]", 0, DocPics.ID_ORIGIN);
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE", side("first.jpg", 0xFFFF0000), second);
        // Before any re-crop, (1240, 2860) lies on the second card, which shows the green crop
        // only.
        assertColour(0xFF00FF00, shown(screen), 1240, 2860);

        // Tapping the second card opens the crop screen on page 2 of 2.
        screen.findViewById(R.id.click_img_2).performClick();
        // Robolectric records the started intent instead of launching it, so the crop screen is
        // started by hand from that intent.
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(IDCardCropAc.class.getName(), open.getComponent().getClassName());
        IDCardCropAc cropScreen = Screens.start(open);
        Screens.settle(1500);
        assertEquals("2/2", ((TextView) cropScreen.findViewById(R.id.tv_page)).getText().toString());

        // Full edge takes the whole picture, a right turn puts its green half on top, next hands it back.
        cropScreen.findViewById(R.id.ll_all).performClick();
        Screens.settle(500);
        cropScreen.findViewById(R.id.ll_right).performClick();
        Screens.settle(500);
        cropScreen.findViewById(R.id.tv_crop_next).performClick();
        Screens.settle(2000);
        assertTrue(cropScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropScreen).getResultCode());
        Intent result = Shadows.shadowOf(cropScreen).getResultIntent();
        // Position 1 is the zero-based index of the second side.
        assertEquals(1, result.getIntExtra("key_position", -1));

        // Delivers the crop result to the scan screen as the answer to the request made with
        // `open`.
        Shadows.shadowOf(screen).receiveResult(open, Activity.RESULT_OK, result);
        Screens.settle(3000);
        Bitmap page = shown(screen);
        // After the right turn, the second card shows the whole picture rotated: green on top (y
        // 2400) and blue below (y 2860). The first card stays red.
        assertColour(0xFFFF0000, page, 1240, 876);
        assertColour(0xFF00FF00, page, 1240, 2400);
        assertColour(0xFF0000FF, page, 1240, 2860);
    }

    @Test
    public void draggingTheCornersReCropsTheFirstSide() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE",
                side("d0.jpg", 0xFFFF0000, 0xFF0000FF), side("d1.jpg", 0xFF00FF00, 0xFF00FF00));
        // The first side is red on the left and blue on the right. x 1600 lies in the card's right
        // half (card 738..1740), so it shows blue before cropping.
        assertColour(0xFF0000FF, shown(screen), 1600, 876);
        screen.findViewById(R.id.click_img_1).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        IDCardCropAc crop = Screens.start(open);
        Screens.settle(1500);

        // The right-hand corners are dragged to the middle of the picture: only its red half stays.
        CropImageView corners = crop.findViewById(R.id.iv_oringin);
        // Coordinates are picture pixels: 855 is the last column of the 856-wide picture and 428
        // its middle. Moving both right corners keeps columns 0..428.
        drag(corners, 855, 0, 428, 0);
        drag(corners, 855, 539, 428, 539);
        crop.findViewById(R.id.tv_crop_next).performClick();
        Screens.settle(2000);
        Shadows.shadowOf(screen).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(crop).getResultIntent());
        Screens.settle(3000);
        // Only the red half is kept for the first card, so both x 800 and x 1600 on it read red.
        // The second card stays green.
        assertColour(0xFFFF0000, shown(screen), 800, 876);
        assertColour(0xFFFF0000, shown(screen), 1600, 876);
        assertColour(0xFF00FF00, shown(screen), 1600, 2860);
    }

    /** A finger drags from one picture point to another on the crop view. */
    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        // The image matrix is copied, so the added padding shift does not change the view's own
        // matrix. Picture points are mapped to view coordinates, because the image is drawn inside
        // the padding.
        android.graphics.Matrix m = new android.graphics.Matrix(view.getImageMatrix());
        m.postTranslate(view.getPaddingLeft(), view.getPaddingTop());
        float[] p = {fromX, fromY, toX, toY};
        m.mapPoints(p);
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN, MOVE and UP are sent 20 ms apart. Only DOWN's return is asserted, so a press that
        // misses a corner fails the test at this point.
        assertTrue(view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0)));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    @Test
    public void cropScreenPagesBetweenSidesAndLeavesWithoutAResultFromTheFirst() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE", side("p0.jpg", 0xFFFF0000), side("p1.jpg", 0xFF0000FF));
        // The crop button opens the first side.
        screen.findViewById(R.id.ll_crop).performClick();
        // The crop button opens the crop screen on side 1 of 2.
        IDCardCropAc crop = Screens.start(Shadows.shadowOf(screen).getNextStartedActivity());
        Screens.settle(1500);
        TextView page = crop.findViewById(R.id.tv_page);
        assertEquals("1/2", page.getText().toString());
        crop.findViewById(R.id.iv_page_next).performClick();
        Screens.settle(300);
        assertEquals("2/2", page.getText().toString());
        crop.findViewById(R.id.iv_page_pre).performClick();
        Screens.settle(300);
        assertEquals("1/2", page.getText().toString());
        // Going back from page 1 leaves the crop screen with RESULT_CANCELED, so the scan screen
        // keeps its sides.
        crop.findViewById(R.id.iv_page_pre).performClick();
        Screens.settle(300);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(crop).getResultCode());

        // Next on the last side saves like the crop button and hands both sides back.
        screen.findViewById(R.id.click_img_2).performClick();
        // This crop screen starts on side 2 through click_img_2, so one tap on next is a tap on
        // the last side.
        crop = Screens.start(Shadows.shadowOf(screen).getNextStartedActivity());
        Screens.settle(1500);
        crop.findViewById(R.id.iv_page_next).performClick();
        Screens.settle(2000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
        // The result carries both sides under "key_pics_params", not only the one that was shown.
        assertEquals(2, Shadows.shadowOf(crop).getResultIntent().getParcelableArrayListExtra("key_pics_params").size());
    }

    @Test
    public void screensCloseWithoutTheirInput() throws Exception {
        // A one-side scan handed two pictures, a two-side scan handed one, and a result for no saved document.
        assertTrue(scan("ACTION_SCAN_IDCARD_SIDE", side("w0.jpg", 0xFFFF0000), side("w1.jpg", 0xFF0000FF)).isFinishing());
        assertTrue(scan("ACTION_SCAN_IDCARD_DOU_SIDE", side("w2.jpg", 0xFFFF0000)).isFinishing());
        IDCardReslutAc result = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IDCardReslutAc.class).putExtra("key_doc_id", 987654));
        Screens.settle(1000);
        assertTrue(result.isFinishing());
    }

    @Test
    public void backAsksThenDeletesTheScansFiles() throws Exception {
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_SIDE", side("back.jpg", 0xFF00FF00));
        // side() wrote the picture under this name, so whether the file exists shows whether the
        // screen deleted the scan's files.
        File side = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.jpg");
        // Cancel keeps the scan; confirming deletes its files and leaves.
        screen.onBackPressed();
        Screens.dialog().findViewById(R.id.btn_cancel).performClick();
        Screens.settle(500);
        // A null dialog means the cancel button dismissed it.
        assertTrue(Screens.dialog() == null && side.exists() && !screen.isFinishing());
        screen.onBackPressed();
        Dialog dialog = Screens.dialog();
        assertTrue(dialog.isShowing() && side.exists());
        dialog.findViewById(R.id.btn_ok).performClick();
        Screens.settle(500);
        assertTrue(!side.exists() && screen.isFinishing());
    }

    @Test
    public void finishSavesOnlyWithATrialLeftOrVip() throws Exception {
        // Pass-on off, try-out on, a trial count of 1 and no stored user.
        gate(false, true, 1, null);
        Screens.backend();
        // A camera screen is started first so the test can check whether a successful save closes
        // it too.
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_CERTIFICATE_SCAN").putExtra("KEY_DOC_ID", 0));
        ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_DOU_SIDE", side("gate0.jpg", 0xFF00FF00), side("gate1.jpg", 0xFFFF0000));

        // The one free use is spent and nobody is logged in: the VIP page opens instead.
        screen.findViewById(R.id.tv_finish).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VipPackageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!camera.isFinishing());

        // With the count at 0 the save goes through, and afterwards the count reads 1. A count of
        // 1 sent the user to the VIP page above.
        SpUtils.INSTANCE.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", 0);
        ((RecyclerView) screen.findViewById(R.id.rv_filter)).getChildAt(2).performClick();
        Screens.settle(2000);
        screen.findViewById(R.id.tv_finish).performClick();
        Screens.settle(3000);
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IDCardReslutAc.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing() && camera.isFinishing());
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT"));
        // A two-side document: the page (plain and filtered JPEGs) first, then both sides.
        DocWithPics saved = find(next.getIntExtra("key_doc_id", -1));
        // A two-side save is stored as type 5 with three pictures.
        assertEquals(5, saved.getDoc().getType());
        assertEquals(3, saved.getPics().size());
        // The page is kept plain and with the black-and-white filter chosen.
        DocPics page = saved.getPics().get(0);
        assertEquals(DocPics.ID_BLACK_WHITE, page.getFilterId());
        // (1240, 876) lies in the first card, so the plain crop keeps the green side there.
        assertColour(0xFF00FF00, android.graphics.BitmapFactory.decodeFile(page.getCropedPath()), 1240, 876);
        int c = android.graphics.BitmapFactory.decodeFile(page.getCropedFilterPath()).getPixel(1240, 876);
        // Equal red, green and blue channels mean the filtered page is grey at that spot.
        assertTrue(Integer.toHexString(c), ((c >> 16) & 0xFF) == (c & 0xFF) && (c & 0xFF) == ((c >> 8) & 0xFF));
        IDCardReslutAc result = Screens.start(next);
        Screens.settle(1000);
        // The title's fixed prefix is checked, since the rest of the name is not asserted here.
        assertTrue(((TextView) result.findViewById(R.id.tv_title)).getText().toString().startsWith("身份证"));
    }

    @Test
    public void saveGateLetsPassOnOrALoggedInVipThroughAndSendsOthersToTheVipPage() throws Exception {
        // {pass-on switch, stored user's VIP status (null: nobody logged in), saves}; no trials, the count stays.
        Object[][] cases = {{true, null, true}, {false, 0, false}, {false, 1, true}};
        for (Object[] c : cases) {
            // Try-out is off and the count is 5 in every case, so only the pass-on switch or the
            // user's VIP status can let the save through.
            gate((boolean) c[0], false, 5, (Integer) c[1]);
            ScanIDCardAc screen = scan("ACTION_SCAN_IDCARD_SIDE", side("gate.jpg", 0xFF00FF00));
            screen.findViewById(R.id.tv_finish).performClick();
            Screens.settle(3000);
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            String what = java.util.Arrays.toString(c);
            // A save opens the result screen and finishes the scan screen. A refused save opens
            // the VIP page and keeps the scan screen open.
            assertEquals(what, ((boolean) c[2] ? IDCardReslutAc.class : VipPackageActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(what, c[2], screen.isFinishing());
            assertEquals(what, 5, SpUtils.INSTANCE.getInt("KEY_SCAN_ID_CARD_TRIALS_COUNT"));
        }
    }

    /** The switches and trial count the save gate reads, and the user stored as the app stores it. */
    private static void gate(boolean passOn, boolean tryOut, int trials, Integer vipStatus) {
        // Only the VIP status varies in the stored user. A null status stores null under the user
        // key. The controller's user info is set to null after each store, so no user held from an
        // earlier case carries over.
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", passOn);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", tryOut);
        SpUtils.INSTANCE.putInt("KEY_SCAN_ID_CARD_TRIALS_COUNT", trials);
        SpUtils.INSTANCE.putObject(vipStatus == null ? null
                : new UserData("n", "", "token", "refresh", 1, "id", "wx", vipStatus, 0L, 0L, false), "KEY_USER_DATA");
        UserDataController.INSTANCE.setUserInfo(null);
    }

    @Test
    public void theDocumentListOpensTheResultScreenShowingThePage() throws Exception {
        Screens.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        // All documents are removed first, so the saved card is the list's first row.
        ArrayList<DocWithPics> all = blocking(c -> DocManagerRepository.INSTANCE.getAllDocWithPics(c));
        blocking(c -> DocManagerRepository.INSTANCE.deleteDocWithPics(all, c));
        DocWithPics doc = saveCard("身份证 list", 5);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(500);
        clickText(main.get().findViewById(R.id.bottomNavigation), main.get().getString(R.string.main_bottom_tab_1));
        Screens.settle(500);
        RecyclerView list = main.get().docManagerFragment.requireView().findViewById(R.id.recycler_view);
        // A fixed 1080 x 4000 layout binds the rows, so child 0 exists before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // Tapping a type 5 document row opens the ID card result screen.
        assertEquals(IDCardReslutAc.class.getName(), open.getComponent().getClassName());

        IDCardReslutAc result = Screens.start(open);
        Screens.settle(1500);
        assertEquals("身份证 list", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // Glide fades from the placeholder to the page: the top layer holds the saved (orange) page.
        TransitionDrawable shown = (TransitionDrawable) ((ImageView) result.findViewById(R.id.id_card_img)).getDrawable();
        // The last layer of the TransitionDrawable is the image being faded to.
        Bitmap page = ((BitmapDrawable) shown.getDrawable(shown.getNumberOfLayers() - 1)).getBitmap();
        // 0xFFFF8000 is the single colour saveCard paints.
        assertColour(0xFFFF8000, page, page.getWidth() / 2, page.getHeight() / 2);
    }

    @Test
    public void resultSharesThePageAsPdfOrPictureToWeChatQqOrMore() throws Exception {
        DocWithPics doc = saveCard("身份证 share", 4);
        IDCardReslutAc result = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IDCardReslutAc.class)
                .putExtra("key_doc_id", doc.getDoc().getId()));
        Screens.settle(1000);
        // The filtered page's bytes, to compare with each shared picture.
        byte[] page = java.nio.file.Files.readAllBytes(new File(doc.getPics().get(0).getCropedFilterPath()).toPath());
        android.content.ContentResolver resolver = result.getContentResolver(); // the receiver reads what is shared through it
        // {format view, channel view, action sent, package (null: the system chooser)}
        Object[][] cases = {
                {R.id.share_type_lay1, R.id.wechat_lay, Intent.ACTION_SEND, AppConst.wechatPackage},
                {R.id.share_type_lay1, R.id.qq_lay, Intent.ACTION_SEND, AppConst.qqPackage},
                {R.id.share_type_lay1, R.id.more_lay, Intent.ACTION_SEND, null},
                {R.id.share_type_lay2, R.id.wechat_lay, Intent.ACTION_SEND_MULTIPLE, AppConst.wechatPackage},
                {R.id.share_type_lay2, R.id.qq_lay, Intent.ACTION_SEND_MULTIPLE, AppConst.qqPackage},
                {R.id.share_type_lay2, R.id.more_lay, Intent.ACTION_SEND_MULTIPLE, null},
        };
        for (Object[] c : cases) {
            // Each case reopens the share dialog and picks a format, then a channel, so no case
            // depends on the choice made in the one before.
            result.findViewById(R.id.fv_share_txt2).performClick();
            Screens.settle(400);
            Dialog dialog = Screens.dialog();
            dialog.findViewById((int) c[0]).performClick();
            Screens.settle(400);
            dialog.findViewById((int) c[1]).performClick();
            Screens.settle(1500);
            Intent sent = Shadows.shadowOf(result).getNextStartedActivity();
            String what = c[2] + " " + c[3];
            assertNotNull(what, sent);
            // A null package means a chooser intent that wraps the real send. It is unwrapped from
            // EXTRA_INTENT so the same action and stream checks apply.
            if (c[3] == null) {
                assertEquals(what, Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            } else {
                assertEquals(what, c[3], sent.getComponent().getPackageName());
            }
            assertEquals(what, c[2], sent.getAction());
            if (c[2].equals(Intent.ACTION_SEND)) {
                Uri pdf = sent.getParcelableExtra(Intent.EXTRA_STREAM);
                assertEquals(what, "content", pdf.getScheme());
                assertTrue(pdf.getPath(), pdf.getPath().endsWith("身份证 share.pdf"));
                PdfReader reader = new PdfReader(resolver.openInputStream(pdf));
                // A one-picture document gives a one-page PDF.
                assertEquals(1, reader.getNumberOfPages());
                reader.close();
            } else {
                java.util.List<Uri> uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                assertEquals(what, 1, uris.size());
                assertEquals(what, "content", uris.get(0).getScheme());
                // Each shared picture must equal the saved filtered file byte for byte.
                assertArrayEquals(what, page, resolver.openInputStream(uris.get(0)).readAllBytes());
            }
        }
    }

    @Test
    public void resultRenamesAndDeletesTheDocument() throws Exception {
        DocWithPics doc = saveCard("身份证 old", 4);
        int id = doc.getDoc().getId();
        IDCardReslutAc result = Screens.start(new Intent(RuntimeEnvironment.getApplication(), IDCardReslutAc.class).putExtra("key_doc_id", id));
        Screens.settle(1000);

        result.findViewById(R.id.edit_icon).performClick();
        Screens.settle(400);
        Dialog edit = Screens.dialog();
        ((EditText) edit.findViewById(R.id.et_text)).setText("身份证 new");
        edit.findViewById(R.id.btn_ok).performClick();
        Screens.settle(1000);
        assertEquals("身份证 new", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // The new name must appear both in the title and in the database.
        assertEquals("身份证 new", find(id).getDoc().getName());

        result.findViewById(R.id.fv_delete).performClick();
        Screens.settle(400);
        Screens.dialog().findViewById(R.id.btn_ok).performClick();
        Screens.settle(1000);
        assertTrue(result.isFinishing());
        // getDocWithPics gives null once the document is deleted.
        assertNull(find(id));
    }

    /** Saves an ID card document as the scan screen does: the merged page first. */
    private static DocWithPics saveCard(String name, int type) throws Exception {
        Screens.backend();
        // A 248 x 350 all-orange page, the one picture that saveCard stores.
        String path = picture(name + ".jpg", 248, 350, 0xFFFF8000, 0xFFFF8000).getAbsolutePath();
        ArrayList<DocPics> pics = new ArrayList<>();
        // A single DocPics stands for the merged page, with page number 1 and empty strings for
        // the other text fields.
        pics.add(new DocPics(0, 0, path, path, path, "", 1, System.currentTimeMillis(), "", 0, DocPics.ID_ORIGIN));
        Doc doc = new Doc(0, name, type, System.currentTimeMillis());
        return blocking(c -> DocManagerRepository.INSTANCE.saveDoc(doc, pics, c));
    }

    private static DocWithPics find(int id) throws Exception {
        return blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c));
    }

    interface Suspend<T> { Object run(kotlin.coroutines.Continuation<? super T> c); }

    @SuppressWarnings("unchecked")
    private static <T> T blocking(Suspend<T> body) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.run((kotlin.coroutines.Continuation<? super T>) c));
    }

    /**
     * The same search as Docs.clickText without the visibility check: it looks depth-first for a
     * text view with this exact text and clicks its nearest ancestor that has a click listener.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void assertColour(int expected, Bitmap page, int x, int y) {
        // 40 is the default tolerance per colour channel.
        assertColour(expected, page, x, y, 40);
    }

    private static void assertColour(int expected, Bitmap page, int x, int y, int tolerance) {
        int c = page.getPixel(x, y);
        // Shifts 0, 8 and 16 check blue, green and red, and alpha is ignored. Each channel must
        // differ by less than the tolerance: expected 0xEC read as 0xC0 differs by 44 and fails at
        // 40.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue("pixel " + x + "," + y + " is " + Integer.toHexString(c) + ", not " + Integer.toHexString(expected),
                    Math.abs(((c >> shift) & 0xFF) - ((expected >> shift) & 0xFF)) < tolerance);
        }
    }
}
