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
         * Each service is built once, on first use, from the base URL at that moment; later
         * changes to the URL are not picked up.
         */
        private val service: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.serviceBaseUrl)
        }

        // 回传接口：使用独立端
        private val reportService: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.reportBaseUrl)
        }

        private val javaReportService: AdApi by lazy {
            RetrofitManager.create(AdApi::class.java, BiddingAdApplication.javaReportBaseUrl)
        }
    }

    override suspend fun fetchAdConfig(
        platform: String,
        appId: String,
        version: String,
        channel: String,
        device: String,
        language: String,
        region: String,
        slotId: String
    ): AdConfigBaseInfo? {
        // Named arguments, because the API's parameter order differs from this method's.
        return service.fetchAdConfig(
            appId = appId,
            slotId = slotId,
            platform = platform,
            version = version,
            channel = channel,
            device = device,
            region = region,
            language = language
        )
    }

    override fun reportEvent(body: RequestBody): Call<JsonObject> {
        // Returns the Call unexecuted; the caller must execute or enqueue it. This goes to the
        // Java report endpoint, not reportService.
        return javaReportService.reportEvent(body)
    }

    override suspend fun reportAdEvent(
        adType: Int, adId: String, placement: Int, placementId: String, status: Int,
        statusText: String, requestId: String, sessionId: String, extra: String,
        code: Int?, source: String?, channel: String?, detail: String?,
        count: Int
    ): Any? {
        // Arguments are positional, so their order must match AdApi's declaration.
        return reportService.reportAdEvent(
            adType, adId, placement, placementId, status, statusText, requestId, sessionId, extra,
            code, source, channel, detail, count
        )
    }
}
