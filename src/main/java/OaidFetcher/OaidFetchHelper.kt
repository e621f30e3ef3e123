package OaidFetcher

import android.content.Context
import Codec.OaidCallback

/**
 * Fetches the OAID through the vendor OAID service. No such service runs here (no MSA SDK on the
 * class path), so a fetch answers the callback with an empty id.
 */
object OaidFetchHelper {
    fun init(context: Context) {}

    fun fetchOaid(context: Context, callback: OaidCallback) = callback.onOaid("")
}

/** Guards the one-time init in BaseApp.initSdks. */
object SdkInitGuard {
    @Volatile
    var initialized = false
}
