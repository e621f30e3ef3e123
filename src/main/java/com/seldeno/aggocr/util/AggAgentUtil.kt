package com.seldeno.aggocr.util

import DialogContracts.ValueHolder
import analytics.AnalyticsEvent
import com.seldeno.lib_base.BaseApp
import com.eldatix.bigdata.clientanaytics.lib.DeviceHttpClient
import java.util.UUID

object AggAgentUtil {
   private val agentList by lazy {
        ArrayList<Int>()
    }
    fun reportAgent(type: Int){
        when(type){
            // Only type 1 sends anything. Each report gets a fresh random UUID and the current
            // time in milliseconds.
            1 -> {
                val application = BaseApp.getApp()
                val event = AnalyticsEvent()
                event.sourceId = ValueHolder.value
                event.type = "5"
                event.uuid = UUID.randomUUID().toString()
                event.timestamp = System.currentTimeMillis()
                DeviceHttpClient.reportEvent(application, event)
            }
        }
    }
}
