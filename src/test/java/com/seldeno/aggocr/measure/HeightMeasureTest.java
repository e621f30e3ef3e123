package com.seldeno.aggocr.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.messureHeight.HeightResultAc;
import com.seldeno.aggocr.ui.messureHeight.MessureHeightAc;
import com.seldeno.lib_base.utils.SpUtils;
import com.seldeno.quickocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Height: two shutter taps record the phone's pitch, and the result shows distance and height from them and the eye height. */
@RunWith(RobolectricTestRunner.class)
public class HeightMeasureTest {

    private MessureHeightAc screen;
    private ShadowSensorManager shadowSensors;
    private SensorManager sensors;

    private MessureHeightAc open() throws Exception {
        Ui.backend();
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SpUtils.INSTANCE.putBoolean(AppConst.readHeightTutorialKey, true);
        SpUtils.INSTANCE.putInt(AppConst.userHeightKey, 170);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowSensors = Shadows.shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return screen = Ui.start(MessureHeightAc.class, new Intent(app, MessureHeightAc.class));
    }

    /** Tilts the phone to each pitch in turn and takes a shot there. */
    private void shoot(float... pitches) throws Exception {
        for (float pitch : pitches) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                    .setValues(new float[]{0f, pitch, 0f}).build());
            Ui.settle(400);
            screen.findViewById(R.id.iv_take).performClick();
        }
    }

    private HeightResultAc result() throws Exception {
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
        // Eye height (170 * 0.933).toInt() = 158 cm; distance 158 * tan 45° = 158 cm -> 2 m;
        // height 158 - 158 / tan 135° = 316 cm.
        assertEquals("316", ((TextView) result.findViewById(R.id.result_height)).getText().toString());
        assertEquals(result.getString(R.string.horizontal_distance, "2"),
                ((TextView) result.findViewById(R.id.horizontel_dis)).getText().toString());
    }

    @Test
    public void anObjectOffTheGroundTakesThreeShots() throws Exception {
        open();
        screen.findViewById(R.id.non_landing_objects_view).performClick();
        // Ground below it at 45° down, its bottom level with the eye, its top 45° up.
        shoot(-45f, -90f);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        shoot(-135f);
        // d = 158 cm; bottom 158/tan 90° = 0 cm below the eye, top 158/tan 135° = -158 cm: 158 cm tall.
        assertEquals("158", ((TextView) result().findViewById(R.id.result_height)).getText().toString());
    }
}
