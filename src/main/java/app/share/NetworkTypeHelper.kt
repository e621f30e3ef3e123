/*
 * getNetworkCode reads the deprecated NetworkInfo of the active connection on every call.
 * cachedNetworkCode and lastCheckTime are fields for callers; the method neither reads nor writes
 * them.
 */
package app.share

import android.content.Context
import android.net.ConnectivityManager

object NetworkTypeHelper {
    var cachedNetworkCode: String? = null
    var lastCheckTime: Long = 0

    /** "1" on Wi-Fi, "2" on a mobile network, "0" when offline or on another network. */
    @Suppress("DEPRECATION")
    fun getNetworkCode(context: Context): String {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            info == null || !info.isConnected -> "0"
            info.type == ConnectivityManager.TYPE_WIFI -> "1"
            info.type == ConnectivityManager.TYPE_MOBILE -> "2"
            else -> "0"
        }
    }
}
