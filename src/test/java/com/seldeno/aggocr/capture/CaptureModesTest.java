/*
 * Checks two capture flows across their screens. In the ID-card flow the camera opens on the
 * certificate choice, and a row picks one or both sides. Each shutter tap then swaps the on-screen
 * guide until the required sides are shot. At that point the ID-card screen starts with those
 * pictures and the camera resets for the next card. In the count flow the chooser's first row
 * starts the camera in steel-count mode, and a document posted on the event bus closes the
 * chooser.
 */
package com.seldeno.aggocr.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldeno.aggocr.Screens;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.camera.CertificateScanModelView;
import com.seldeno.aggocr.ui.count.CountTypeSelectActivity;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** ID-card capture of one or two sides, and the count-type chooser opening the steel camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureModesTest {

    @Test
    public void idCardShowsEachSidesGuideAndOpensTheIdCardScreenOnceItsSidesAreShot() throws Exception {
        Screens.backend();
        System.clearProperty("camera.image");
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_CERTIFICATE_SCAN").putExtra("KEY_DOC_ID", 0));
        CertificateScanModelView guide = camera.findViewById(R.id.cer_scan_model);
        // While a card type is being chosen the shutter stays hidden; it only appears after
        // start_making confirms a choice.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.iv_take).getVisibility());

        // laidOut forces measure and layout so the RecyclerView has child rows to click; row 1 is
        // the two-sided card.
        GalleryImportTest.laidOut(camera.findViewById(R.id.certificate_scan_rv)).getChildAt(1).performClick();
        camera.findViewById(R.id.start_making).performClick();
        assertEquals("ACTION_SCAN_IDCARD_DOU_SIDE", camera.getAction());
        assertEquals(View.GONE, camera.findViewById(R.id.cer_scan).getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(R.layout.layout_show_idcard_front, guide.getLayoutId());
        Screens.settle(600); // the shutter ignores a tap within 500 ms of the last accepted one

        camera.findViewById(R.id.iv_take).performClick();
        Screens.settle(700);
        assertEquals(R.layout.layout_show_idcard_reverse, guide.getLayoutId());
        // After the front side alone nothing has been started, because the camera still waits for
        // the reverse side.
        assertEquals(null, Shadows.shadowOf(camera).getNextStartedActivity());
        camera.findViewById(R.id.iv_take).performClick();
        Intent next = null;
        // The ID-card screen starts only after the last shot is processed, so the loop polls up to
        // 20 times, 300 ms apart, and stops at the first started intent.
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(ScanIDCardAc.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_SCAN_IDCARD_DOU_SIDE", next.getStringExtra("key_action"));
        assertEquals(2, next.getParcelableArrayListExtra("key_pics_params").size());
        // The camera returns to the certificate choice for the next card.
        assertEquals("ACTION_CERTIFICATE_SCAN", camera.getAction());
        // The captured list is emptied once it is handed on, so the one-sided run below starts
        // from nothing.
        assertTrue(camera.getCapturedItems().isEmpty());

        // One side: the first choice, one shot.
        GalleryImportTest.laidOut(camera.findViewById(R.id.certificate_scan_rv)).getChildAt(0).performClick();
        camera.findViewById(R.id.start_making).performClick();
        assertEquals(R.layout.layout_show_idcard_front, guide.getLayoutId());
        Screens.settle(600);
        // One side needs one shot, so this single tap should already start the ID-card screen with
        // one picture.
        camera.findViewById(R.id.iv_take).performClick();
        next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(300);
            next = Shadows.shadowOf(camera).getNextStartedActivity();
        }
        assertEquals("ACTION_SCAN_IDCARD_SIDE", next.getStringExtra("key_action"));
        assertEquals(1, next.getParcelableArrayListExtra("key_pics_params").size());
    }

    @Test
    public void rebarRowOpensTheSteelCameraAndASavedCountClosesTheChooser() throws Exception {
        Screens.backend();
        CountTypeSelectActivity chooser = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CountTypeSelectActivity.class));
        GalleryImportTest.laidOut(chooser.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_ADD_STEEL_COUNT", next.getStringExtra("KEY_ACTION"));
        // The steel count starts with document id 0; -1 is the default that would show up if the
        // extra were missing.
        assertEquals(0, next.getIntExtra("KEY_DOC_ID", -1));

        CameraActivity camera = Screens.start(next);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_take).getVisibility());
        // The chooser stays open while the camera runs. Only the add-document event posted next
        // closes it, and a null payload is enough to trigger that.
        assertFalse(chooser.isFinishing());
        LiveEventBus.get("event_add_doc_with_pics", DocWithPics.class).post(null);
        Screens.settle(200);
        assertTrue(chooser.isFinishing());
    }
}
