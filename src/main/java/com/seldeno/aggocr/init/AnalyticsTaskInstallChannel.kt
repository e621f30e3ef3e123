/*
 * Asks the backend, through the login call, which source channel this install came from and stores
 * the answer. The channel, OAID and Android ID are read first and sent with an empty first
 * argument. A non-empty source channel from the reply replaces the UserAgentCache value and the
 * persisted "sourceChannel" preference.
 */
package com.seldeno.aggocr.init

import android.text.TextUtils
import app.imagescan.SourceChannelData as ChannelComeFromData
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.launchSafely
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.SpUtils
import app.log.DeviceInfo as AppIdentifierCache
import channelsdk.ChannelReporter as AdLog
import app.share.UserAgentCache

internal suspend fun installChannel() {
    launchSafely {
        logThrowable("getInstallChannel", null)
        val channel = AppIdentifierCache.getChannel()
        val oaid = AppIdentifierCache.getOaid()
        val androidId = AppIdentifierCache.getAndroidId()
        //请求channel
        val feedbackResponse = DataRepository.login("", oaid, androidId, channel)
        if (null != feedbackResponse) {
            val data: ChannelComeFromData? = feedbackResponse.data
            if (null != data) {
                val sourceChannel = data.sourceChannel
                if (!TextUtils.isEmpty(sourceChannel)) {
                    // Read before the overwrite below. It defaults to the install channel, so on
                    // first run a reply equal to that channel is not treated as a change.
                    val schannel = SpUtils.getString("sourceChannel", channel)
                    UserAgentCache.sourceChannel = sourceChannel
                    SpUtils.putString("sourceChannel", UserAgentCache.sourceChannel ?: "")
                    // The channel reporter is notified only when the new value differs from the
                    // previously stored one.
                    if (sourceChannel != schannel) {
                        AdLog.onChannelChanged(BaseApp.getInstance())
                    }

                }
            }

        }
    }

}
