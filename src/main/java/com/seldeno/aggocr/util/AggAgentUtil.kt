/*
 * Builds an analytics event stamped with the device id, a fresh random UUID and the current time,
 * and sends it through DeviceHttpClient, but only when reportAgent receives type 1; any other type
 * sends nothing.
 */
package com.seldeno.aggocr.util

import app.log.DeviceInfo
import analytics.AnalyticsEvent
import com.seldeno.lib_base.BaseApp
import com.eldatix.bigdata.clientanaytics.lib.DeviceHttpClient
import java.util.UUID

object AggAgentUtil {
   /**
    * Holds a Lazy wrapper rather than the list itself, so callers must go through .value to reach
    * the ArrayList.
    */
   val agentList = lazy {
        ArrayList<Int>()
    }
    fun reportAgent(type: Int){
        when(type){
            1 -> {
                val application = BaseApp.getApp()
                val event = AnalyticsEvent()
                event.sourceId = DeviceInfo.getDeviceId()
                event.type = "5"
                event.uuid = UUID.randomUUID().toString()
                event.timestamp = System.currentTimeMillis()
                DeviceHttpClient.reportEvent(application, event)
            }
        }
    }
}
