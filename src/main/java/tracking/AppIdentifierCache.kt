/*
 * Reads the device id from DeviceInfo on each access, forwards info logs to LogUtil, and sends an
 * activation event, with a new random uuid and the current time, through DeviceHttpClient.
 */
package tracking

import analytics.AnalyticsEvent
import android.content.Context
import app.log.DeviceInfo
import app.log.LogUtil
import com.eldatix.bigdata.clientanaytics.lib.DeviceHttpClient
import java.util.UUID

/** The device identifier (kept by DeviceInfo), info logs and the app-activation report. */
object AppIdentifierCache {
    val identifier: String? get() = DeviceInfo.getDeviceId()

    /**
     * The argument is appended with no separator: "id=" and 7 give "id=7".
     */
    fun logInfo(tag: String, msg: String, arg: Any?) = LogUtil.logInfo(tag, "$msg$arg")

    fun logReportActivateAll(context: Context, source: String) = DeviceHttpClient.reportEvent(context, AnalyticsEvent().apply {
        sourceId = source
        type = "activate"
        uuid = UUID.randomUUID().toString()
        timestamp = System.currentTimeMillis()
    })
}
