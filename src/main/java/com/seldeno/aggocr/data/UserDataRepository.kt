/*
 * Declares the account server's HTTP endpoints as suspend Retrofit calls, each wrapping its
 * payload in ApiResult. The companion object implements the interface by delegating to a proxy
 * from RetrofitManager.create, so callers invoke the methods on UserDataRepository itself. Login
 * and token refresh take no access token; every other call sends it in the accessToken header.
 */
package com.seldeno.aggocr.data

import api.ApiResult
import app.imagescan.LoginInfo
import app.imagescan.MemberRespData
import app.imagescan.PayOrderInfo
import bean.ActivityResultCallback2
import bean.BuyVipRequest
import com.seldeno.aggocr.data.bean.LoginRespData
import bean.PackageResponse
import com.seldeno.lib_base.http.RetrofitManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The account server: WeChat login, tokens, user info, VIP packages and orders. */
interface UserDataRepository {
    @POST("api/user/login")
    suspend fun login(@Body loginInfo: LoginInfo): ApiResult<LoginRespData>

    /**
     * Both arguments are nullable; Retrofit leaves out a null header or query value, so the
     * request still goes out without them.
     */
    @GET("api/vip/packages")
    suspend fun getMemPackages(@Header("accessToken") accessToken: String?, @Query("identifier") identifier: String?): ApiResult<ArrayList<PackageResponse>>

    @GET("api/vip/order")
    suspend fun getVipOrderInfo(@Header("accessToken") accessToken: String, @Query("outTradeNo") outTradeNo: String): ApiResult<ActivityResultCallback2>

    @POST("api/vip/buy")
    suspend fun buyVip(@Header("accessToken") accessToken: String, @Body request: BuyVipRequest): ApiResult<PayOrderInfo>

    @GET("api/user/info")
    suspend fun getUserInfo(@Header("accessToken") accessToken: String): ApiResult<MemberRespData>

    @POST("api/user/logout")
    suspend fun logout(@Header("accessToken") accessToken: String): ApiResult<Any>

    /**
     * The refresh token travels as a query parameter, not a header, and only the new UserAuth
     * comes back, not the whole user.
     */
    @POST("api/user/refreshToken")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): ApiResult<LoginRespData.UserAuth>

    companion object : UserDataRepository by RetrofitManager.create(UserDataRepository::class.java, "https://account.example/")
}
