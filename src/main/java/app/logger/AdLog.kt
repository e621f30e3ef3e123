package app.logger

import android.util.Log
import app.log.LogUtil

/** Ad loading log, silent when LogUtil is off. */
object AdLog {
    @JvmStatic
    fun info(tag: String, msg: String) {
        if (LogUtil.enabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (LogUtil.enabled) Log.e(tag, msg)
    }
}
