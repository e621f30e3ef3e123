/*
 * Retrofit turns each suspend function into a call that returns the converted body or throws, for
 * example on a non-2xx status. Paths are relative to each client's base URL. The plant, count and
 * text scans each come in two forms that take the same body: a signed-in form that sends the token
 * in the accessToken header, and a tryout form without it.
 */
package com.seldeno.aggocr.data

import api.ApiResult
import app.imagescan.ApiResponse
import app.imagescan.ChannelComeFromBean
import app.imagescan.CommonSwitchResponse
import app.imagescan.FeedbackRequest
import app.imagescan.FeedbackResponse
import app.imagescan.ImageEdCountReqData
import app.imagescan.ImageScanPlantResultData
import app.imagescan.ImageScanRespData
import app.imagescan.ScanImageRequest
import app.imagescan.ServerTimeResponse
import app.imagescan.ServiceUrl
import com.seldeno.aggocr.data.bean.ImageEdCountRespData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The app servers' calls; each DataRepository client sends them to its own host. */
interface DataApi {
    /**
     * Fields go out as a form body; Retrofit leaves a null deviceId out of the form.
     */
    @FormUrlEncoded
    @POST("api/channel/login")
    suspend fun login(@Field("phone") phone: String, @Field("password") password: String,
                      @Field("deviceId") deviceId: String?, @Field("channel") channel: String): ChannelComeFromBean

    /**
     * Nothing is read from the reply; the call only completes or throws.
     */
    @POST("api/feedback/read")
    suspend fun readFeedback()

    /**
     * encoded = true puts name into the URL as given, without percent-encoding, while
     * secondLinkTime and getTime are encoded.
     */
    @GET("api/switch")
    suspend fun commonSwitch(@Query("secondLinkTime") secondLinkTime: String, @Query("name", encoded = true) name: String,
                             @Query("getTime") getTime: String): CommonSwitchResponse

    /**
     * A null imagePath is left out of the form; the reply is taken as an untyped value.
     */
    @FormUrlEncoded
    @POST("api/feedback/record")
    suspend fun sendFeedbackRecord(@Field("type") feedbackType: String, @Field("content") content: String,
                                   @Field("contact") contact: String, @Field("score") score: Int,
                                   @Field("imagePath") imagePath: String?): Any

    @GET("api/serviceUrl")
    suspend fun getServiceUrl(): ServiceUrl

    /**
     * data is an Int wrapped in ApiResult, and stays null when the server sends none.
     */
    @GET("api/scan/surplus")
    suspend fun scanSurplus(@Header("accessToken") accessToken: String, @Query("type") type: String): ApiResult<Int>

    @POST("api/tryout/plant")
    suspend fun tryoutScanPlant(@Body scanImageData: ScanImageRequest): ApiResult<ImageScanPlantResultData>

    @POST("api/feedback/add")
    suspend fun addFeedback(@Body feedbackReqData: FeedbackRequest): ApiResponse

    @POST("api/scan/plant")
    suspend fun scanPlant(@Header("accessToken") accessToken: String, @Body scanImageData: ScanImageRequest): ApiResult<ImageScanPlantResultData>

    @POST("api/scan/edCount")
    suspend fun edCount(@Header("accessToken") accessToken: String, @Body imageEdCountReqData: ImageEdCountReqData): ApiResult<ImageEdCountRespData>

    @POST("api/tryout/edCount")
    suspend fun tryoutEdCount(@Body imageEdCountReqData: ImageEdCountReqData): ApiResult<ImageEdCountRespData>

    @POST("api/tryout/text")
    suspend fun tryoutScanImageText(@Body scanImageData: ScanImageRequest): ApiResult<ImageScanRespData>

    @POST("api/scan/text")
    suspend fun scanImageText(@Header("accessToken") accessToken: String, @Body scanImageData: ScanImageRequest): ApiResult<ImageScanRespData>

    /**
     * Paging is passed as query parameters; no token header is sent.
     */
    @GET("api/feedback/list")
    suspend fun feedbackList(@Query("page") page: Int, @Query("limit") limit: Int): FeedbackResponse

    @GET("api/serverTime")
    suspend fun serverTime(): ServerTimeResponse
}
