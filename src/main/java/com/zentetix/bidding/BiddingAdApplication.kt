package com.zentetix.bidding

import android.app.Application

/**
 * What the host app gives the ad code at start: itself, the ad servers' base URLs, the debug flag
 * and the callback that shows download-dialog pages.
 */
object BiddingAdApplication {
    lateinit var application: Application
    @JvmField
    var serviceBaseUrl = ""
    @JvmField
    var reportBaseUrl = ""
    @JvmField
    var javaReportBaseUrl = ""
    @JvmField
    var isDebug = false
    @JvmField
    var appCallback: PermissionCallback? = null

    interface PermissionCallback {
        fun onPermissionsDenied(permissionsCn: ArrayList<CharSequence>)

        fun onShow()

        fun onOpenUrl(url: String)
    }
}
