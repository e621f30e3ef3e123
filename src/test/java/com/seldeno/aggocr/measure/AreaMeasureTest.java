/*
 * Robolectric tests that walk the area-measuring flow, from camera or gallery through cropping,
 * polygon tapping and entering a side length, to the result screen, and then view, rename, share
 * and delete the saved record. Most tests start from cut() or cropped(), which write preference
 * flags before the crop screen is launched; cropped() also presses the crop button, so the polygon
 * view already holds the cropped picture. The result-screen tests build their page from
 * triangle(), whose JSON carries an AreaData polygon, and they call the coroutine repository
 * through blocking(). The screens read these preferences, so each one must be written before the
 * screen starts or before the click that checks it.
 */
package com.seldeno.aggocr.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository;
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData;
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity;
import com.seldeno.aggocr.ui.messureArea.AreaData;
import com.seldeno.aggocr.ui.messureArea.MessureAreaCameraAc;
import com.seldeno.aggocr.ui.messureHeight.MessurePosiAda;
import com.seldeno.aggocr.ui.messureHeight.MessureTutorialDialog;
import java.util.ArrayList;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.messureArea.AreaResultAc;
import com.seldeno.aggocr.ui.messureArea.MessureAreaCutAc;
import com.seldeno.aggocr.widget.SelectRectView;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;

/** Area: crop a picture, tap a closed polygon, give one side's length, and the result screen shows the area. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class AreaMeasureTest {

    /** The cut screen showing a 177 x 151 picture, with the crop's free trial still open. */
    private MessureAreaCutAc cut() throws Exception {
        Ui.backend();
        // With the trial switch on and a use count of 0, the crop's free use is still open; the
        // VIP test raises the count to 1 afterwards to close it.
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_MESSURE_AREA_COUNT", 0);
        // The odd 177 x 151 size keeps the whole-crop size (176 x 150) and its turned form (150 x
        // 176) distinct, so the assertions can tell them apart.
        File photo = Ui.picture(RuntimeEnvironment.getApplication().getCacheDir(), "area.jpg", 177, 151, 0xFF808080);
        // KEY_PATH is the same extra the camera and gallery paths set when they hand a picture to
        // the crop.
        return Ui.start(MessureAreaCutAc.class, new Intent(RuntimeEnvironment.getApplication(), MessureAreaCutAc.class)
                .putExtra("KEY_PATH", photo.getAbsolutePath()));
    }

    /** The cut screen with its picture cropped whole (176 x 150) and the drawing step showing. */
    private MessureAreaCutAc cropped() throws Exception {
        // Marking the tutorial as read before launch keeps its dialog from covering the drawing
        // step.
        SpUtils.INSTANCE.putBoolean(AppConst.readAreaTutorialKey, true);
        MessureAreaCutAc cut = cut();
        cut.findViewById(R.id.tv_crop_next).performClick();
        Ui.settle(500);
        return cut;
    }

    /** A right triangle with sides of 30, 40 and 50 pixels on a 60 x 50 picture, its 30 pixel side 3 cm long. */
    private static DocPics triangle() throws Exception {
        File photo = Ui.picture(RuntimeEnvironment.getApplication().getCacheDir(), "triangle.jpg", 60, 50, 0xFF808080);
        // The last point repeats (10, 5) to close the shape; the sides run (10,5)-(40,5) = 30,
        // (40,5)-(40,45) = 40 and (40,45)-(10,5) = 50, and the 30 / 3.0 pair fixes the scale at 10
        // pixels per cm.
        String json = new Gson().toJson(new AreaData(List.of(new Point(10, 5), new Point(40, 5), new Point(40, 45), new Point(10, 5)), 30, 3.0, 2));
        String path = photo.getAbsolutePath();
        // One path fills all three picture fields, so any of them decodes to the 60-wide picture;
        // the delete test later swaps in a separate annotated picture.
        return new DocPics(0, 0, path, path, path, json, 0, 1_700_000_000_000L, "[]", 0, DocPics.ID_ORIGIN);
    }

    @SuppressWarnings("unchecked")
    private static <T> T blocking(Function<Continuation<? super T>, Object> body) throws Exception {
        // The Java lambda stands in for runBlocking's suspend block: its second argument is the
        // block's continuation, which is passed as the suspend function's last parameter, so
        // runBlocking waits for the repository call and returns its value; the casts are needed
        // only because the continuation's type is erased.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.apply((Continuation<? super T>) c));
    }

    @Test
    public void theCameraShootsWithItsTorchAndTheGalleryGivesAPictureToCrop() throws Exception {
        Ui.backend();
        System.clearProperty("camera.image");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessureAreaCameraAc.class);
        MessureAreaCameraAc camera = Ui.start(MessureAreaCameraAc.class, open);
        // Two clicks must produce two different toasts in order, so each flash press toggles the
        // state.
        assertNotNull(camera.getCameraControl()); // the back camera bound, its torch at hand
        camera.findViewById(R.id.iv_flash).performClick();
        assertTrue(ShadowToast.showedToast("开启闪光灯"));
        camera.findViewById(R.id.iv_flash).performClick();
        assertTrue(ShadowToast.showedToast("关闭闪光灯"));
        // The shot must reach the crop as a non-empty file on the KEY_PATH extra, and the camera
        // screen finishes once it has handed the shot on.
        camera.findViewById(R.id.iv_take).performClick();
        Ui.settle(1000);
        Intent crop = Shadows.shadowOf(camera).getNextStartedActivity();
        assertEquals(MessureAreaCutAc.class.getName(), crop.getComponent().getClassName());
        assertTrue(new File(crop.getStringExtra("KEY_PATH")).length() > 0);
        assertTrue(camera.isFinishing());

        // Import instead: the media picker opens for one picture, and the picked one goes to the crop.
        MessureAreaCameraAc again = Ui.start(MessureAreaCameraAc.class, open);
        again.findViewById(R.id.ll_import_pic).performClick();
        Intent pick = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(MediaSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("key_action", 0));
        String picked = Ui.picture(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg", 40, 30, 0xFF00FF00).getAbsolutePath();
        // receiveResult returns the picker's result as if the picker had closed; the single
        // GalleryItemData path must arrive unchanged as the crop's KEY_PATH.
        Shadows.shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key_result",
                new ArrayList<>(List.of(new GalleryItemData(picked, false, false)))));
        Ui.settle(100);
        assertEquals(picked, Shadows.shadowOf(again).getNextStartedActivity().getStringExtra("KEY_PATH"));
    }

    @Test
    public void aTurnedPictureIsCroppedAlongItsTurnedCorners() throws Exception {
        SpUtils.INSTANCE.putBoolean(AppConst.readAreaTutorialKey, true);
        MessureAreaCutAc cut = cut();
        cut.findViewById(R.id.ll_left).performClick();
        cut.findViewById(R.id.ll_right).performClick();
        cut.findViewById(R.id.ll_right).performClick();
        // ll_all is pressed after the turns, so the whole-picture crop covers the turned frame.
        cut.findViewById(R.id.ll_all).performClick();
        Ui.settle(400);
        cut.findViewById(R.id.tv_crop_next).performClick();
        Ui.settle(500);
        // One turn right on balance: the 177 x 151 picture stands 151 x 177 and is cropped whole to 150 x 176.
        Bitmap crop = ((BitmapDrawable) ((SelectRectView) cut.findViewById(R.id.area_img)).getDrawable()).getBitmap();
        // Width and height are swapped from the unturned 176 x 150, which shows the turn is
        // applied before cropping.
        assertEquals(150, crop.getWidth());
        assertEquals(176, crop.getHeight());
    }

    @Test
    public void theTutorialShowsUntilClosedOnceAndAgainOnDemand() throws Exception {
        // With the flag false, the tutorial must appear as soon as the drawing step opens.
        SpUtils.INSTANCE.putBoolean(AppConst.readAreaTutorialKey, false);
        MessureAreaCutAc cut = cut();
        cut.findViewById(R.id.tv_crop_next).performClick();
        Ui.settle(500);
        Dialog tutorial = Ui.dialog();
        assertTrue(String.valueOf(tutorial), tutorial instanceof MessureTutorialDialog);
        assertEquals(java.util.List.of(Ui.strings("messure_area_tutorial_text_", 5)), Ui.tutorialSteps());
        assertEquals(cut.getString(R.string.messure_area_tip_text_1), ((TextView) cut.findViewById(R.id.messure_tip)).getText().toString());
        // Cancelling the dialog, without any button, is enough to store the tutorial as read.
        tutorial.cancel();
        Ui.settle(100);
        assertTrue(SpUtils.INSTANCE.getBoolean(AppConst.readAreaTutorialKey));
        // tutorial_lay reopens the tutorial even though the flag is now true.
        cut.findViewById(R.id.tutorial_lay).performClick();
        assertTrue(Ui.dialog() instanceof MessureTutorialDialog);
        Ui.dialog().cancel();

        // cut() does not reset the read flag, so this second screen starts with it true and must
        // show no dialog.
        MessureAreaCutAc next = cut();
        next.findViewById(R.id.tv_crop_next).performClick();
        Ui.settle(500);
        assertNull(Ui.dialog());
    }

    @Test
    public void aCropAfterTheFreeTrialOpensTheVipPage() throws Exception {
        MessureAreaCutAc cut = cropped();
        // The count is raised only after cropped() has used the free crop, so the next press of
        // the crop button goes to the VIP page.
        SpUtils.INSTANCE.putInt("KEY_MESSURE_AREA_COUNT", 1);
        Ui.settle(400);
        cut.findViewById(R.id.tv_crop_next).performClick();
        assertEquals(VipPackageActivity.class.getName(), Shadows.shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingAnOpenPolygonAsksToCloseItUndoDropsTheLastCornerAndRedrawClears() throws Exception {
        MessureAreaCutAc cut = cropped();
        SelectRectView area = cut.findViewById(R.id.area_img);
        // Two taps give two corners, not a closed shape, so saving only shows the closing tip.
        Ui.tap(area, 40, 40);
        Ui.tap(area, 200, 40);
        cut.findViewById(R.id.save).performClick();
        Ui.settle(300);
        assertTrue(ShadowToast.showedToast(cut.getString(R.string.messure_area_closed_polygon_tip)));
        assertFalse(ShadowToast.showedToast(cut.getString(R.string.messure_error))); // the tip alone
        assertNull(Ui.dialog()); // nor the loading left up
        assertNull(Shadows.shadowOf(cut).getNextStartedActivity());
        Ui.settle(400);
        cut.findViewById(R.id.ll_undo).performClick();
        // Undo removes the later of the two taps and leaves one corner.
        assertEquals(1, area.getPoints().size());
        Ui.settle(400);
        cut.findViewById(R.id.ll_redraw).performClick();
        assertEquals(0, area.getPoints().size());
    }

    @Test
    public void aTappedRectangleWithOneSideGivenShowsItsArea() throws Exception {
        MessureAreaCutAc cut = cropped();
        SelectRectView area = cut.findViewById(R.id.area_img);
        // s is an integer scale, and the check below requires the view width to be an exact
        // multiple of 176, so each tap lands on a whole crop pixel; for example, a 352-pixel view
        // gives s = 2.
        int s = area.getVWidth() / 176; // view pixels per pixel of the 176 x 150 crop
        assertEquals(area.getVWidth(), 176 * s);
        // A 150 x 75 pixel rectangle, closed by tapping its first corner again; its left corners are tapped
        // s - 1 view pixels right of their pixel, which the stored points drop.
        int[][] corners = {{16, 20}, {166, 20}, {166, 95}, {16, 95}, {16, 20}};
        // With s = 2, a left corner is tapped at 16 * 2 + 1 = 33, and 33 / 2 rounds down to 16, so
        // the rectangle stays 150 pixels wide.
        for (int[] c : corners) Ui.tap(area, c[0] * s + (c[0] == 16 ? s - 1 : 0), c[1] * s);
        // Closing the shape switches the tip to its second text and sets the position adapter's
        // selected mode to 1.
        assertEquals(cut.getString(R.string.messure_area_tip_text_2), ((TextView) cut.findViewById(R.id.messure_tip)).getText().toString());
        assertEquals(1, ((MessurePosiAda) ((RecyclerView) cut.findViewById(R.id.messure_posi)).getAdapter()).getSelectedMode());

        // (90, 20) lies on the side between (16, 20) and (166, 20); tapping a side opens the
        // length dialog for it.
        Ui.tap(area, 90 * s, 20 * s); // the top side, 4 cm long
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field must show the tip and leave the dialog open.
        dialog.findViewById(R.id.confirmation).performClick(); // no length yet: asked for one
        assertTrue(ShadowToast.showedToast(cut.getString(R.string.input_messure_area_width_tip)));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.height_ed)).setText("4");
        ((Spinner) dialog.findViewById(R.id.unit_spinner)).setSelection(1);
        Ui.settle(100);
        dialog.findViewById(R.id.confirmation).performClick();
        Ui.settle(1000);

        Intent next = Shadows.shadowOf(cut).getNextStartedActivity();
        assertNotNull(next);
        AreaResultAc result = Ui.start(AreaResultAc.class, next);
        Ui.settle(1000);
        // Sides 150, 75, 150, 75 pixels with 150 pixels = 4 cm: 4, 2, 4, 2 cm;
        // area sin(2π/4) * (4*2 + 2*4 + 4*2 + 2*4) / 2 / 2 = 8.
        String unit = result.getString(R.string.input_area_width_unit_2);
        // The labels follow the order in which the corners were tapped, starting with the top
        // side.
        assertEquals(List.of("4" + unit, "2" + unit, "4" + unit, "2" + unit), ((SelectRectView) result.findViewById(R.id.area_img)).getStrings());
        // The exact area 8 shows with no decimals, while the triangle's 10.18 keeps two.
        assertEquals("8", ((TextView) result.findViewById(R.id.area_result_text)).getText().toString());
        assertEquals("(平方厘米)", ((TextView) result.findViewById(R.id.messure_area_unit)).getText().toString());

        // Finish keeps the record (type 3, its annotated picture) and closes both measuring screens.
        result.findViewById(R.id.over_but).performClick();
        Ui.settle(1500);
        assertTrue(result.isFinishing() && cut.isFinishing());
        // The query runs on its own executor and get() waits for it, which keeps it off the test's
        // main thread; get(0) reads the first document the list returns.
        DocWithPics saved = Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion
                .getDatabase(result).docDao().getAllDocs().get(0)).get();
        assertEquals(3, saved.getDoc().getType());
        // The saved page's filtered path points to a newly written annotated picture whose file
        // name starts with that prefix.
        assertTrue(new File(saved.getPics().get(0).getCropedFilterPath()).getName().startsWith("messure_area_croped_filter_"));
    }

    @Test
    public void theResultTogglesItsOverlayExplainsItsAccuracyAndSharesAPicture() throws Exception {
        Ui.backend();
        // KEY_DOC and KEY_DOC_PICS pass the document and page directly, with no database lookup.
        AreaResultAc result = Ui.start(AreaResultAc.class, new Intent(RuntimeEnvironment.getApplication(), AreaResultAc.class)
                .putExtra("KEY_DOC", new Doc(0, "lawn", 3, 1_700_000_000_000L)).putExtra("KEY_DOC_PICS", triangle())
                .putExtra("key_action", "action_provider"));
        SelectRectView area = result.findViewById(R.id.area_img);
        // original_image hides the overlay, and area_result brings it back.
        result.findViewById(R.id.original_image).performClick();
        assertFalse(area.getDraw());
        result.findViewById(R.id.area_result).performClick();
        assertTrue(area.getDraw());

        result.findViewById(R.id.error_lay).performClick();
        Ui.settle(400);
        assertEquals(result.getString(R.string.error_messure_area_content), ((TextView) Ui.dialog().findViewById(R.id.content)).getText().toString());
        // The accuracy dialog closes with its single i_konw button.
        Ui.dialog().findViewById(R.id.i_konw).performClick();
        assertNull(Ui.dialog());

        Ui.settle(400);
        result.findViewById(R.id.fv_share).performClick();
        Ui.settle(400);
        // This share target sends an ACTION_SEND_MULTIPLE intent to the package held in
        // AppConst.wechatPackage.
        Ui.dialog().findViewById(R.id.wechat_lay).performClick();
        Ui.settle(1000);
        Intent sent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(AppConst.wechatPackage, sent.getComponent().getPackageName());
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared file is named after the document, "lawn".
        assertTrue(images.get(0).getPath().endsWith("lawn.jpg"));
        // The picture of the measured view, overlay and all.
        assertEquals(area.getWidth(), BitmapFactory.decodeStream(result.getContentResolver().openInputStream(images.get(0))).getWidth());
    }

    @Test
    public void aSavedAreaShowsItsSidesAndAreaAndCanBeRenamedAndDeleted() throws Exception {
        Ui.backend();
        Doc doc = new Doc(0, "lawn", 3, 1_700_000_000_000L);
        // The 30 x 25 annotated picture differs in width from the 60-wide original, so the share
        // check further down can tell which one was sent.
        ArrayList<DocPics> pics = new ArrayList<>(List.of(triangle()));
        // As a finished measurement keeps it: the annotated picture beside the original.
        pics.get(0).setCropedFilterPath(Ui.picture(RuntimeEnvironment.getApplication().getCacheDir(), "annotated.jpg", 30, 25, 0xFF00FF00).getAbsolutePath());
        // saveDoc returns the stored document, and the test reads the generated id from it.
        DocWithPics saved = blocking(c -> DocManagerRepository.INSTANCE.saveDoc(doc, pics, c));
        int id = saved.getDoc().getId();
        // As the document list opens a type 3 document.
        AreaResultAc result = Ui.start(AreaResultAc.class, new Intent(RuntimeEnvironment.getApplication(), AreaResultAc.class)
                .putExtra("KEY_ID", id).putExtra("key_action", "action_edit"));
        Ui.settle(500);
        TextView title = result.findViewById(R.id.tv_title);
        assertEquals("lawn", title.getText().toString());
        // Sides 30, 40, 50 pixels with 30 pixels = 3 cm: 3, 4, 5 cm. The screen estimates the area as
        // if the shape were regular: sin(2π/3) * (3*4 + 4*5 + 5*3) / 2 / 2 = 0.8660 * 11.75 = 10.18.
        String cm = result.getString(R.string.input_area_width_unit_2);
        assertEquals(List.of("3" + cm, "4" + cm, "5" + cm), ((SelectRectView) result.findViewById(R.id.area_img)).getStrings());
        assertEquals("10.18", ((TextView) result.findViewById(R.id.area_result_text)).getText().toString());

        // Renaming must update both the title on screen and the stored name.
        result.findViewById(R.id.edit_icon).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.et_text)).setText("garden");
        Ui.dialog().findViewById(R.id.btn_ok).performClick();
        Ui.settle(500);
        assertEquals("garden", title.getText().toString());
        assertEquals("garden", ((DocWithPics) blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c))).getDoc().getName());

        // Viewing the original, a share sends the original picture, not the annotated one.
        result.findViewById(R.id.original_image).performClick();
        // While the original is showing, this share sends the original, 60 pixels wide, not the
        // 30-wide annotated picture.
        result.findViewById(R.id.fv_share_txt2).performClick();
        Ui.settle(400);
        Ui.dialog().findViewById(R.id.wechat_lay).performClick();
        Ui.settle(1000);
        ArrayList<Uri> images = Shadows.shadowOf(result).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(60, BitmapFactory.decodeStream(result.getContentResolver().openInputStream(images.get(0))).getWidth());

        Ui.settle(400);
        // Confirming the delete finishes the screen, removes the record and deletes the page's
        // original file.
        result.findViewById(R.id.fv_delete).performClick();
        Ui.dialog().findViewById(R.id.btn_ok).performClick();
        Ui.settle(500);
        assertTrue(result.isFinishing());
        assertNull(blocking(c -> DocManagerRepository.INSTANCE.getDocWithPics(id, c)));
        assertFalse(new File(pics.get(0).getOriginPath()).exists()); // its page's picture goes with it
    }
}
