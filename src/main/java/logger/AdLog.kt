/*
 * Logs to Logcat only while enabled is true: bare messages use the fixed tag at debug or info
 * level, and all three tagged calls end in logTagged at info level.
 */
package logger

import android.util.Log

/** Splash bidding log. */
object AdLog {
    private const val TAG = "AggAd"

    @JvmField
    var enabled = true

    @JvmStatic
    fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = logTagged(tag, msg)

    @JvmStatic
    fun print(tag: String, msg: String) = logTagged(tag, msg)

    @JvmStatic
    fun logLoad(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }
}
