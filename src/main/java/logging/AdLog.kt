package logging

import android.util.Log

/** Ad and union-id log; a message with extra arguments has them joined after it. */
object AdLog {
    private const val TAG = "AggAd"

    @JvmField
    var enabled = true

    @JvmStatic
    fun debug(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        if (enabled) Log.w(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, vararg args: Any?) {
        if (enabled) Log.d(tag, args.joinToString(" "))
    }

    @JvmStatic
    fun logArgs(tag: String, vararg args: Any?) = log(tag, *args)
}
