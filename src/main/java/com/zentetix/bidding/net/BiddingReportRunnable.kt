/*
 * Sends one blocking report request through AdDataRepository and logs only the HTTP code; it must
 * run off the main thread.
 */
package com.zentetix.bidding.net

import app.log.LogUtil
import okhttp3.RequestBody

/**
 * Posts one bidding report; a failure is only logged.
 */
class BiddingReportRunnable(private val body: RequestBody) : Runnable {
    override fun run() {
        try {
            // execute() blocks until the response arrives; any code, error codes included, is only
            // logged.
            LogUtil.logDebug("AggAd", "BiddingReport " + AdDataRepository.instance.reportEvent(body).execute().code())
        } catch (e: Exception) {
            // IO failures are caught here too, so run always returns normally.
            LogUtil.logError("AggAd", "BiddingReport failed " + e.message)
        }
    }
}
