package applog

import android.util.Log

/**
 * Ad SDK start-up log.
 */
object ALog {
    fun d(msg: String) {
        Log.d("AggAd", msg)
    }

    fun dd(msg: String) {
        Log.d("AggAd", msg)
    }
}
