package Codec

import app.log.DeviceInfo
import com.seldeno.lib_base.utils.SpUtils
import kotlin.math.roundToInt
import kotlin.math.tan

/** Keeps a fetched OAID in memory and under "key_oaid", where DeviceInfo.getOaid reads it. */
class OaidCallback {
    fun onOaid(oaid: String) {
        if (oaid.isEmpty()) return
        DeviceInfo.oaid = oaid
        SpUtils.putString("key_oaid", oaid)
    }

    companion object {
        /**
         * [horizontal distance in metres, height in centimetres] for an eye height in centimetres,
         * from tilt angles in degrees measured from straight down. Type 1 aims at the object's foot, then its top; type 2 at
         * the ground below it, then its bottom, then its top.
         */
        @JvmStatic
        fun calculateDistance(angles: FloatArray, type: Int, eyeHeight: Int): IntArray {
            // How far below the eye lies a point seen at that angle, at horizontal distance d
            fun drop(d: Double, angle: Float) = d / tan(Math.toRadians(angle.toDouble()))
            val d = eyeHeight * tan(Math.toRadians(angles[0].toDouble()))
            val height = if (type == 2) drop(d, angles[1]) - drop(d, angles[2]) else eyeHeight - drop(d, angles[1])
            return intArrayOf((d / 100).roundToInt(), height.roundToInt())
        }
    }
}
