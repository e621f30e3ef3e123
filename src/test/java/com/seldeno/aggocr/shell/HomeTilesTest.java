/*
 * Prepares the preferences first (consent given, passon switch off, tryout switch on, no height
 * tries used, no user) and grants the three permissions, then taps each home tile through tap(),
 * which clicks, settles and takes the intent that was started. Camera tiles are told apart by
 * their KEY_ACTION extra, other tiles by target class. Then the camera is denied and the
 * permission result is delivered by hand, since the shadow records the request but does not answer
 * it.
 */
package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.aggocr.ui.count.CountTypeSelectActivity;
import com.seldeno.aggocr.ui.main.MainActivity;
import com.seldeno.aggocr.ui.messureArea.MessureAreaCameraAc;
import com.seldeno.aggocr.ui.messureHeight.MessureHeightAc;
import com.seldeno.aggocr.ui.vip.VipPackageActivity;
import com.seldeno.aggocr.widget.dialog.PermissionDialog;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Home tiles: with camera and storage granted each opens its screen (height behind its VIP/trial gate); a camera refusal explains and opens the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {
    /**
     * All three are granted at the start; only CAMERA is denied later.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * getNextStartedActivity removes the intent it returns; if the tap started nothing it gives
     * null and the caller's assertion then fails.
     */
    private static Intent tap(Activity main, int id) throws Exception {
        main.findViewById(id).performClick();
        Shell.settle(100);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /**
     * Several tiles open the same CameraActivity and differ only in the KEY_ACTION extra.
     */
    private static void assertCamera(String action, Intent intent) {
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getStringExtra("KEY_ACTION"));
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreensAndARefusalLeadsToSettings() throws Exception {
        Shell.backend();
        SpUtils.INSTANCE.putBoolean("privacy_consent_key", true);
        // These switches and the count set which gates the tiles meet; with the count at 0 and no
        // user, the height tile still has its free try.
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_MESSURE_HEIGHT_COUNT", 0);
        UserDataController.INSTANCE.setUserInfo(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity main = Shell.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertCamera("ACTION_SCAN_PLANT", tap(main, R.id.scan_word_lay));
        assertCamera("ACTION_CERTIFICATE_SCAN", tap(main, R.id.v_lay_1));
        assertOpens(CountTypeSelectActivity.class, tap(main, R.id.v_lay_2));
        assertCamera("ACTION_ADD_TEXT", tap(main, R.id.v_lay_4));
        assertCamera("ACTION_ADD_DOC", tap(main, R.id.v_lay_5));
        assertOpens(MessureAreaCameraAc.class, tap(main, R.id.messure_area_lay));
        assertOpens(MessureAreaCameraAc.class, tap(main, R.id.v_lay_3));
        assertOpens(VipPackageActivity.class, tap(main, R.id.iv_main_top_vip));
        // Height: one free try for a non-VIP user, then the VIP page.
        assertOpens(MessureHeightAc.class, tap(main, R.id.messure_height_lay));
        // With one try used, the next tap, on v_lay_6, lands on the VIP page.
        SpUtils.INSTANCE.putInt("KEY_MESSURE_HEIGHT_COUNT", 1);
        assertOpens(VipPackageActivity.class, tap(main, R.id.v_lay_6));
        android.view.View last = main.findViewById(R.id.v_lay_6);   // the tiles scroll up to the last one
        main.findViewById(R.id.scroll_view).scrollTo(0, last.getBottom());
        // After scrolling to the bottom of the last tile, the tile must lie within the window.
        assertTrue(com.seldeno.aggocr.Screens.withinWindow(last));

        // The camera refused: the explanation dialog shows, and its confirm opens this app's settings.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, the click asks for the permission; the shadow records that
        // request.
        main.findViewById(R.id.v_lay_5).performClick();
        Shell.settle(100);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is answered by hand with the recorded request code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Shell.settle(100);
        Dialog dialog = Shell.dialog();
        assertTrue(dialog instanceof PermissionDialog);
        dialog.findViewById(R.id.confirmation_but).performClick();
        Shell.settle(100);
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's own package.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // An interrupted request answers with empty arrays: the camera is still refused, so no screen opens.
        main.findViewById(R.id.v_lay_4).performClick();
        Shell.settle(100);
        request = Shadows.shadowOf(main).getLastRequestedPermission();
        // Empty arrays, as an interrupted request gives, must not count as a grant.
        main.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        Shell.settle(100);
        // Drains every intent started since; any with a component would be a screen of the app.
        for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; )
            assertNull(started.toString(), started.getComponent());   // the system's permission screen alone
    }
}
