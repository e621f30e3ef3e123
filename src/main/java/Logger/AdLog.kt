/*
 * Every logging method checks the one enabled flag at call time, so setting it false silences them
 * all at once; the one-argument forms write under the shared tag AggAd. The dp helpers round to
 * the nearest pixel.
 */
package Logger

import android.content.Context
import android.content.res.Resources
import android.util.Log

/** The ad log (silent when enabled is false) and dp to pixel conversion. */
object AdLog {
    private const val TAG = "AggAd"

    @JvmField
    var enabled = true

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }

    @JvmStatic
    fun debugTag(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = debugTag(TAG, msg)

    @JvmStatic
    fun log(msg: String) = info(TAG, msg)

    @JvmStatic
    fun info(msg: String) = info(TAG, msg)

    @JvmStatic
    fun trace(msg: String) {
        if (enabled) Log.v(TAG, msg)
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and
     * adding 0.5 gives 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Int): Int = dp2px(dp)

    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
