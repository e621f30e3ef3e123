package com.seldeno.aggocr.ui.messureHeight

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Keeps the phone's pitch (TYPE_ORIENTATION values[1], degrees) as the current angle: 0 with the
 * camera facing straight down, -90 with the phone upright.
 */
class SensorListener(val activity: MessureHeightAc) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        activity.currentAngle = event.values[1]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
