package agent

import app.log.LogUtil

/** Where the user entered the app from, for analytics events. */
object AnalyticsAgent {
    var entrance: String? = null

    fun log(msg: String) = LogUtil.logDebug("AggAgent", msg)
}
