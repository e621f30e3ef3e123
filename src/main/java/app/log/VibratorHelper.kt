/*
 * Fetches the system vibrator from a CameraActivity on first use and caches it in a public field.
 * Later calls return that same instance, whatever activity they pass.
 */
package app.log

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.seldeno.aggocr.ui.camera.CameraActivity

object VibratorHelper {
    var vibrator: Vibrator? = null

    fun getVibrator(activity: CameraActivity): Vibrator {
        if (vibrator == null) {
            // API 31 and up go through VibratorManager.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }
        return vibrator!!
    }
}
