/*
 * Robolectric tests for height measurement. open() writes the stored user height and the tutorial
 * flag, grants camera permission, registers an orientation sensor with the shadow sensor manager
 * and launches the screen. shoot() sends one pitch reading through that shadow and presses the
 * shutter, once per pitch, and result() launches the result screen from the intent the measuring
 * screen started. The fields are set by open() and read by shoot() and result(), so each test must
 * call open() first. The expected numbers are worked out from an eye height of 0.933 times the
 * user height.
 */
package com.seldeno.aggocr.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.data.UserDataController;
import com.seldeno.aggocr.ui.messureHeight.HeightResultAc;
import com.seldeno.aggocr.ui.messureHeight.InputHeightDialog;
import com.seldeno.aggocr.ui.messureHeight.MessureTutorialDialog;
import com.seldeno.aggocr.ui.messureHeight.MessureHeightAc;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Height: two shutter taps record the phone's pitch, and the result shows distance and height from them and the eye height. */
@RunWith(RobolectricTestRunner.class)
public class HeightMeasureTest {

    /**
     * The screen under test, plus the sensor manager and its shadow; all three are set by open().
     */
    private MessureHeightAc screen;
    private ShadowSensorManager shadowSensors;
    private SensorManager sensors;

    private MessureHeightAc open() throws Exception {
        // A height of 170 and the tutorial marked read mean no dialog interrupts the shooting; 170
        // gives an eye height of 158 cm.
        return open(170, true);
    }

    /** The screen opened with the user's stored height (0: none yet) and the tutorial read or not. */
    private MessureHeightAc open(int height, boolean tutorialRead) throws Exception {
        Ui.backend();
        Context app = RuntimeEnvironment.getApplication();
        // Permission is granted before launch so the screen can bind its camera, which the
        // assertion below checks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SpUtils.INSTANCE.putBoolean(AppConst.readHeightTutorialKey, tutorialRead);
        SpUtils.INSTANCE.putInt(AppConst.userHeightKey, height);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowSensors = Shadows.shadowOf(sensors);
        // The sensor is added before the screen starts, so the screen has an orientation sensor to
        // register with, and getDefaultSensor in shoot() finds the same one.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        screen = Ui.start(MessureHeightAc.class, new Intent(app, MessureHeightAc.class));
        assertNotNull(screen.getCamera()); // the back camera bound as the viewfinder
        return screen;
    }

    /** Tilts the phone to each pitch in turn and takes a shot there. */
    private void shoot(float... pitches) throws Exception {
        for (float pitch : pitches) {
            // For an orientation event, values[1] is the pitch; azimuth and roll stay at 0.
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                    .setValues(new float[]{0f, pitch, 0f}).build());
            Ui.settle(400);
            screen.findViewById(R.id.iv_take).performClick();
        }
    }

    private HeightResultAc result() throws Exception {
        // getNextStartedActivity consumes the intent, so each call returns the next one started.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        HeightResultAc result = Ui.start(HeightResultAc.class, next);
        Ui.settle(500);
        return result;
    }

    @Test
    public void twoTapsAtFootAndTopGiveTheObjectsHeight() throws Exception {
        open();
        // Foot 45° below the horizon (pitch -45), top 45° above it (pitch -135).
        shoot(-45f, -135f);
        HeightResultAc result = result();
        assertEquals("测量结果", ((TextView) result.findViewById(R.id.tv_titleText)).getText().toString());
        // Eye height (170 * 0.933).toInt() = 158 cm; distance 158 * tan 45° = 158 cm -> 2 m;
        // height 158 - 158 / tan 135° = 316 cm.
        assertEquals("316", ((TextView) result.findViewById(R.id.result_height)).getText().toString());
        assertEquals(result.getString(R.string.horizontal_distance, "2"),
                ((TextView) result.findViewById(R.id.horizontel_dis)).getText().toString());
    }

    @Test
    public void anObjectOffTheGroundTakesThreeShots() throws Exception {
        open();
        // This mode needs a third shot, for the object's top after the ground and its bottom.
        screen.findViewById(R.id.non_landing_objects_view).performClick();
        // Ground below it at 45° down, its bottom level with the eye, its top 45° up.
        shoot(-45f, -90f);
        // Two shots are not enough in this mode, so no result screen is started yet.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        shoot(-135f);
        // d = 158 cm; bottom 158/tan 90° = 0 cm below the eye, top 158/tan 135° = -158 cm: 158 cm tall.
        assertEquals("158", ((TextView) result().findViewById(R.id.result_height)).getText().toString());
    }

    @Test
    public void afterTheTutorialTheUsersHeightIsAskedOnceAndCanBeChanged() throws Exception {
        // A height of 0 means none is stored, and the unread tutorial must come first, before the
        // height is asked.
        open(0, false);
        Dialog tutorial = Ui.dialog();
        assertTrue(String.valueOf(tutorial), tutorial instanceof MessureTutorialDialog);
        assertEquals(java.util.Arrays.asList(Ui.strings("tutorial_falling_object_text_", 6), Ui.strings("tutorial_non_landing_objects_text_", 8)),
                Ui.tutorialSteps());
        assertEquals("", ((TextView) screen.findViewById(R.id.height_text)).getText().toString()); // no height yet
        tutorial.cancel();
        Ui.settle(100);
        assertTrue(SpUtils.INSTANCE.getBoolean(AppConst.readHeightTutorialKey));
        Dialog ask = Ui.dialog();
        assertTrue(String.valueOf(ask), ask instanceof InputHeightDialog);
        // With nothing typed, confirming shows the tip and keeps the dialog open.
        ask.findViewById(R.id.confirmation_but).performClick(); // nothing typed: asked again
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_height_tip)));
        assertTrue(ask.isShowing());
        Ui.settle(400);
        ((EditText) ask.findViewById(R.id.height_ed)).setText("175");
        ask.findViewById(R.id.confirmation_but).performClick();
        Ui.settle(400);
        assertNull(Ui.dialog());
        // The typed height is stored in the preferences and shown on the screen.
        assertEquals(175, SpUtils.INSTANCE.getInt(AppConst.userHeightKey));
        TextView shown = screen.findViewById(R.id.height_text);
        assertEquals(screen.getString(R.string.user_height, "175"), shown.getText().toString());

        // height_lay reopens the dialog prefilled with the stored height, and a new value replaces
        // it at once.
        screen.findViewById(R.id.height_lay).performClick();
        Ui.settle(400);
        EditText field = Ui.dialog().findViewById(R.id.height_ed);
        assertEquals("175", field.getText().toString());
        field.setText("180");
        Ui.dialog().findViewById(R.id.confirmation_but).performClick();
        assertEquals(180, SpUtils.INSTANCE.getInt(AppConst.userHeightKey));
        assertEquals(screen.getString(R.string.user_height, "180"), shown.getText().toString());
    }

    @Test
    public void theFreeTryIsCountedAndReMeasuringWhenItIsSpentEndsTheMeasuring() throws Exception {
        open();
        // No user, the pass-on switch off, the trial on and a count of 0 leave exactly one free
        // try.
        UserDataController.INSTANCE.setUserInfo(null);
        SpUtils.INSTANCE.putBoolean("ocr_passon_switch", false);
        SpUtils.INSTANCE.putBoolean("ocr_all_try_out_switch", true);
        SpUtils.INSTANCE.putInt("KEY_MESSURE_HEIGHT_COUNT", 0);
        shoot(-45f, -135f);
        // One full measurement, two shots, raises the count by one.
        assertEquals(1, SpUtils.INSTANCE.getInt("KEY_MESSURE_HEIGHT_COUNT"));
        HeightResultAc result = result();
        result.findViewById(R.id.remessure_height).performClick();
        Ui.settle(300);
        // Not a VIP and the one free try used: the measuring screen closes too, back to the home tiles.
        assertTrue(result.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedScreenNoLongerListensToTheSensor() throws Exception {
        open();
        // A second screen taken through its whole lifecycle to destroy must leave the listener
        // count where it was, so whatever it registered is unregistered again.
        int listening = shadowSensors.getListeners().size();
        Robolectric.buildActivity(MessureHeightAc.class, new Intent(RuntimeEnvironment.getApplication(), MessureHeightAc.class))
                .setup().pause().stop().destroy();
        assertEquals(listening, shadowSensors.getListeners().size());
    }
}
