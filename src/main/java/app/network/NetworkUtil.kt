package app.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** True when the active network is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
