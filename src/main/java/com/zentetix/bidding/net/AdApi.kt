/*
 * Declares three Retrofit endpoints, relative to a base URL set when the service is built. One is
 * a GET with query parameters that returns a parsed ad config. One is a POST with a raw body that
 * returns a Call. The last is a form-encoded POST. The two suspend functions must be called from
 * coroutines.
 */
package com.zentetix.bidding.net

import com.google.gson.JsonObject
import com.zentetix.bidding.bean.AdConfigBaseInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The ad servers: ad configuration, bidding report, show/click report.
 */
interface AdApi {
    /**
     * Each parameter is a required String sent as a query pair; as a suspend function it returns
     * the converted body directly and throws an HttpException on a non-2xx response.
     */
    @GET("ad/config")
    suspend fun fetchAdConfig(
        @Query("adsCode") adsCode: String, @Query("timeStr") timeStr: String, @Query("uuid") uuid: String,
        @Query("type") type: String, @Query("callSid") callSid: String, @Query("sid") sid: String,
        @Query("clienttime") clienttime: String, @Query("urlEnc") urlEnc: String
    ): AdConfigBaseInfo

    /**
     * Not suspending: the caller gets a Call and chooses execute or enqueue, and the RequestBody
     * is sent with its own media type.
     */
    @POST("ad/bidding/report")
    fun reportEvent(@Body body: RequestBody): Call<JsonObject>

    @FormUrlEncoded
    @POST("ad/report")
    suspend fun reportAdEvent(
        @Field("placeId") placeId: Int, @Field("positionId") positionId: String?, @Field("resource") resource: Int,
        @Field("advertiserId") advertiserId: String?, @Field("type") type: Int, @Field("title") title: String?,
        @Field("desc") desc: String?, @Field("appPackage") appPackage: String?, @Field("adSdk") adSdk: String,
        @Field("adType") adType: Int, @Field("adPicUrlEnc") adPicUrlEnc: String?, @Field("netType") netType: String,
        @Field("imsi") imsi: String, @Field("osType") osType: Int
    ): Any?
}
