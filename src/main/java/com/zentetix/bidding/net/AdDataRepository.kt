/*
 * Implements AdApi by passing each call to one of three Retrofit proxies. Each proxy is bound to a
 * different base URL from BiddingAdApplication. Config fetches go to the main service, reportEvent
 * goes to the Java report endpoint, and reportAdEvent goes to the separate report endpoint. A
 * shared instance is exposed through the companion.
 */
package com.zentetix.bidding.net

import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.http.RetrofitManager
import com.zentetix.bidding.BiddingAdApplication
import com.zentetix.bidding.bean.AdConfigBaseInfo
import com.google.gson.JsonObject

import okhttp3.RequestBody
import retrofit2.Call

class AdDataRepository : BaseRepository(), AdApi {

    companion object {
        @JvmField
        val instance = AdDataRepository()

        /**
         * The base URL is read on first access, because the lazy delegate only calls create then.
         * URL changes made after that point are not picked up. The default lazy mode synchronizes
         * this first creation.
         */
        private val service: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.serviceBaseUrl) as AdApi
        }

        // 回传接口：使用独立端
        private val reportService: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.reportBaseUrl) as AdApi
        }

        private val javaReportService: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.javaReportBaseUrl) as AdApi
        }
    }

    override suspend fun fetchAdConfig(
        adsCode: String,
        timeStr: String,
        uuid: String,
        type: String,
        callSid: String,
        sid: String,
        clienttime: String,
        urlEnc: String
    ): AdConfigBaseInfo {
        // Arguments are forwarded unchanged and the call suspends until the response arrives. Any
        // network or parsing exception reaches the caller.
        return service.fetchAdConfig(
            adsCode = adsCode,
            timeStr = timeStr,
            uuid = uuid,
            type = type,
            callSid = callSid,
            sid = sid,
            clienttime = clienttime,
            urlEnc = urlEnc
        )
    }

    /**
     * Returns an unexecuted Retrofit Call, so nothing is sent until the caller executes or
     * enqueues it.
     */
    override fun reportEvent(body: RequestBody): Call<JsonObject> {
        return javaReportService.reportEvent(body)
    }

    override suspend fun reportAdEvent(
        placeId: Int, positionId: String?, resource: Int, advertiserId: String?, type: Int,
        title: String?, desc: String?, appPackage: String?, adSdk: String,
        adType: Int, adPicUrlEnc: String?, netType: String, imsi: String,
        osType: Int
    ): Any? {
        // Arguments are passed positionally, so their order must match AdApi's parameter order.
        // The untyped result is returned as is.
        return reportService.reportAdEvent(
            placeId, positionId, resource, advertiserId, type, title, desc, appPackage, adSdk,
            adType, adPicUrlEnc, netType, imsi, osType
        )
    }
}
