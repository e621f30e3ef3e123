/*
 * Drives the camera screen under Robolectric. The first test moves the tab pager into certificate
 * and text modes, shoots twice in multiple-shot mode, and checks the capture list, the written
 * file and the count badge. The second test clicks the title bar's torch and back buttons and
 * checks the toasts and that the activity finishes. Both tests prepare the backend through Screens
 * before opening the activity.
 */
package com.seldeno.aggocr.capture;

import com.seldeno.aggocr.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.ui.camera.CameraActivity;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The capture screen's tabs switch mode and the shutter fills the capture list. */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    @Test
    public void tabsSwitchModeAndShutterAddsPicturesWithCount() throws Exception {
        Screens.backend();
        // System properties last for the whole JVM and are not reset between tests, so any
        // "camera.image" value another test set is cleared first.
        System.clearProperty("camera.image");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_ADD_DOC").putExtra("KEY_DOC_ID", 0);
        CameraActivity camera = Screens.start(intent);
        ViewPager2 tabs = camera.findViewById(R.id.camera_tab);

        // Page 2 of the pager is the certificate mode and page 1 the text mode, as the action
        // checks show; passing false jumps straight to the page.
        tabs.setCurrentItem(2, false);
        Screens.settle(100);
        assertEquals("ACTION_CERTIFICATE_SCAN", camera.getAction());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cer_scan).getVisibility());
        tabs.setCurrentItem(1, false);
        Screens.settle(100);
        assertEquals("ACTION_ADD_TEXT", camera.getAction());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_take).getVisibility());

        assertEquals("单张 多张", ((TextView) camera.findViewById(R.id.radio_single_view)).getText() + " "
                + ((TextView) camera.findViewById(R.id.radio_multiple_view)).getText());
        for (int id : new int[] {R.id.radio_multiple_view, R.id.iv_take, R.id.tv_next, R.id.camera_tab}) {
            assertTrue(Screens.withinWindow(camera.findViewById(id)));
        }
        // Multiple-shot mode makes both shutter taps add to one list, and each tap gets 700 ms to
        // finish before the next.
        camera.findViewById(R.id.radio_multiple_view).performClick();
        camera.findViewById(R.id.iv_take).performClick();
        Screens.settle(700);
        camera.findViewById(R.id.iv_take).performClick();
        Screens.settle(700);

        assertEquals(2, camera.getCapturedItems().size());
        // Index 1 is the second shot, and a non-empty file shows its picture was written to disk,
        // not only listed.
        assertTrue(new File(camera.getCapturedItems().get(1).getPath()).length() > 0);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_pics).getVisibility());
        assertEquals("2", ((TextView) camera.findViewById(R.id.badgeView)).getText().toString());
    }

    @Test
    public void titleBarTogglesTheTorchAndGoesBack() throws Exception {
        Screens.backend();
        CameraActivity camera = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("KEY_ACTION", "ACTION_ADD_DOC"));
        // The title text works as the torch toggle and the right button as back, as their labels
        // read.
        TextView torch = camera.findViewById(R.id.title_text), back = camera.findViewById(R.id.right_button);
        assertEquals("闪光灯 返回", torch.getText() + " " + back.getText());
        torch.performClick();
        assertEquals("开启闪光灯", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A second tap turns the torch off again, so the latest toast alternates between the on
        // and off messages.
        torch.performClick();
        assertEquals("关闭闪光灯", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        back.performClick();
        assertTrue(camera.isFinishing());
    }
}

