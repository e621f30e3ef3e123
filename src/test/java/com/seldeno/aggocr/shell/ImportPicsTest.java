/*
 * Checks that posting picked gallery files on the home import event makes Main show a progress
 * dialog and then start the page editor with both pictures. Two real JPEG files are written first
 * so the import has readable images. Shell.settle then lets the app's queued work run. Afterwards
 * the test reads Robolectric's list of shown dialogs and the intent Main started.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldeno.aggocr.ui.edit.PicsEditActivity;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData;
import com.seldeno.aggocr.widget.dialog.ProgressDialog;
import com.seldeno.lib_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Gallery pictures handed to Home (event_home_import_pic) become pages under a progress dialog, then the page editor opens. */
@RunWith(RobolectricTestRunner.class)
public class ImportPicsTest {

    @Test
    public void importedPicturesOpenThePageEditor() throws Exception {
        // Consent is stored before Main starts, so Main is built with the consent flag already
        // true.
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        Activity main = Shell.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ArrayList<GalleryItemData> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(main.getFilesDir(), "picked" + i + ".jpg");
            // Each picture is 400 x 300 and filled with one colour; adding i gives the two files
            // different colour values.
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF336699 + i);
            // Try-with-resources closes the stream, so each JPEG is complete on disk before its
            // path is handed to the app.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Only the absolute path points at the file; both boolean flags are passed as false.
            picked.add(new GalleryItemData(file.getAbsolutePath(), false, false));
        }

        // The list is posted with the raw ArrayList type on the event's key, which is how the home
        // observer receives it.
        LiveEventBus.get("event_home_import_pic", ArrayList.class).post(picked);
        // 2000 ms leaves time for both pictures to become pages before the checks run.
        Shell.settle(2000);
        boolean progressShown = false;
        // getShownDialogs lists the dialogs shown during the test, so the progress dialog is found
        // even if it has been dismissed since.
        for (Dialog d : ShadowDialog.getShownDialogs()) progressShown |= d instanceof ProgressDialog;
        assertTrue(progressShown);
        // Reads the first intent Main started from its shadow, which must be the editor.
        Intent editor = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PicsEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("action_provider_doc", editor.getStringExtra("key_action"));
        // One page parameter per picked picture: 2 files in, 2 entries out.
        assertEquals(2, editor.getParcelableArrayListExtra("key_pics_params").size());
    }
}
