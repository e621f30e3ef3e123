/*
 * Wraps remote calls for login, feedback, text, plant and steel-bar image recognition,
 * remaining-use counts, service links and server time behind one singleton that also implements
 * DataApi itself. Each public method picks one of several lazily built Retrofit clients, and most
 * run the request inside callByIO from BaseRepository. The image methods read a file path into
 * Base64 and build the request body. The signed-in variants take the access token and identifier
 * from UserDataController.userInfo, while the tryout variants send neither. getServiceUrl copies
 * link fields into MessageFormatter, and serverTime prefers locally known values before the
 * network and writes back the fetched one.
 */
package com.seldeno.aggocr.data

import android.text.TextUtils
import unionid.report.ChannelUtils
import com.seldeno.aggocr.data.bean.ImageEdCountRespData
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.http.RetrofitManager
import com.seldeno.lib_base.utils.FileUtil
import com.seldeno.lib_base.utils.SpUtils
import app.log.DeviceInfo
import app.imagescan.ApiResponse
import app.imagescan.ChannelComeFromBean
import app.imagescan.CommonSwitchResponse
import app.imagescan.FeedbackRequest
import app.imagescan.FeedbackResponse
import app.imagescan.ImageEdCountReqData
import app.imagescan.ImageScanPlantResultData as ImageScanResult
import app.imagescan.ImageScanRespData
import app.imagescan.ScanImageRequest
import app.imagescan.ServerTimeResponse
import app.imagescan.ServiceUrl
import app.imagescan.TimeDetail
import app.prefs2.MessageFormatter
import api.ApiResult

/**
 * Implementing DataApi lets callers use this object wherever that interface is expected. Each
 * override delegates to a client of the same interface that is built for one specific base
 * address.
 */
object DataRepository : BaseRepository(), DataApi {

    /**
     * Each client is created on first use only. serviceJava and serviceFeedback point at the same
     * base address but are separate instances, so a call made through one does not build the
     * other.
     */
    private val service: DataApi by lazy {
        RetrofitManager.create(DataApi::class.java, "https://host-a.example/")
    }
    private val serviceJava: DataApi by lazy {
        RetrofitManager.create(DataApi::class.java, "https://host-b.example/")
    }
    private val serviceScan: DataApi by lazy {
        RetrofitManager.create(DataApi::class.java, "https://host-c.example/")
    }
    private val serviceFeedback: DataApi by lazy {
        RetrofitManager.create(DataApi::class.java, "https://host-b.example/")
    }
    private val serviceTryout: DataApi by lazy {
        RetrofitManager.create(DataApi::class.java, "https://host-d.example/")
    }

    /**
     * 登录
     */
    override suspend fun login(
        phone: String,      // 用户手机号
        password: String,   // 认证码
        deviceId: String?,   // 设备号
        channel: String     // 渠道
    ): ChannelComeFromBean {
        // This call is not wrapped in callByIO, so whatever that wrapper adds does not apply here,
        // and failures propagate directly to the caller.
        return serviceJava.login(
            phone,
            password,
            deviceId,
            channel
        )
    }

    /**
     * 将反馈消息置为已读
     */
    override suspend fun readFeedback() {
        // The result is discarded, so the request is made only for its effect on the server.
        callByIO { serviceFeedback.readFeedback() }
    }

    override suspend fun commonSwitch(
        secondLinkTime: String,
        name: String,
        getTime: String
    ): CommonSwitchResponse {
        return callByIO {
            service.commonSwitch(
                secondLinkTime,
                name,
                getTime
            )
        }
    }

    /**
     * 发送用户反馈记录
     * @param feedbackType      反馈类型
     * @param content           内容
     * @param contact           联系方式
     * @param score             评分
     * @param imagePath         图片路径
     */
    override suspend fun sendFeedbackRecord(
        feedbackType: String,
        content: String,
        contact: String,
        score: Int,
        imagePath: String?
    ): Any {
        // Like login, this is not wrapped by callByIO, and the return type is Any, so callers
        // receive the raw response object.
        return serviceFeedback.sendFeedbackRecord(
            feedbackType,
            content,
            contact,
            score,
            imagePath
        )
    }

    /**
     * 获取服务链接地址
     */
    override suspend fun getServiceUrl(): ServiceUrl {
        return callByIO {
            // apply returns the response unchanged after copying its link and company fields into
            // the shared MessageFormatter. Those fields keep their previous values until this
            // request completes, and if the request fails nothing is copied.
            serviceJava.getServiceUrl().apply {
                MessageFormatter.privacyUrl = this.privacyUrl
                MessageFormatter.serviceUrl = this.serviceUrl
                MessageFormatter.platformUrl = this.platformUrl
                MessageFormatter.memberServiceUrl = this.memberServiceUrl
                MessageFormatter.company = this.company
                MessageFormatter.periodFeeUrl = this.periodFeeUrl
                MessageFormatter.redDotTip = this.redDotTip
            }
        }
    }

    /**
     * This requires a signed-in user, because both userInfo!! reads throw NullPointerException
     * when UserDataController.userInfo is null. The file is read and encoded inside the callByIO
     * block, so a file read error passes through callByIO just like a request error.
     */
    suspend fun scanImageTextAccurate(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageScanRespData> {
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            // The request carries a fixed type identifier, the literal "image" and the constant 1,
            // together with the user's identifier and the Base64 content. scanPlantExternal below
            // differs only in the type string and the endpoint.
            serviceScan.scanImageText(
                UserDataController.userInfo!!.accessToken,
                ScanImageRequest(
                    "BAIDU_ACCURATE_BASIC",
                    "image",
                    1,
                    UserDataController.userInfo!!.identifier,
                    imageBase64
                    )
            )
        }
    }

    /**
     * 植物识图接口
     */
    suspend fun scanPlantExternal(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageScanResult>{
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            serviceScan.scanPlant(
                UserDataController.userInfo!!.accessToken,
                ScanImageRequest(
                    "BAIDU_IMAGE_PLANT",
                    "image",
                    1,
                    UserDataController.userInfo!!.identifier,
                    imageBase64
                    )
            )
        }
    }

    /**
     * 体验服务：植物识图接口
     */
    suspend fun tryoutScanPlantExternal(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageScanResult>{
        // The tryout methods use the separate tryout client and send no access token. They pass
        // null where the signed-in version passes the user identifier, so they work without
        // userInfo.
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            serviceTryout.tryoutScanPlant(
                ScanImageRequest(
                    "BAIDU_IMAGE_PLANT",
                    "image",
                    1,
                    null,
                    imageBase64
                )
            )
        }
    }

    /**
     * 体验服务：钢筋识别接口
     */
    suspend fun tryoutEdCount(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageEdCountRespData>{
        // ImageEdCountReqData takes the identifier by position and the rest by name. edType is
        // fixed to "ed_steel_bar" here and in edCount.
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            serviceTryout.tryoutEdCount(
                ImageEdCountReqData(
                    null,
                    content = imageBase64,
                    edType = "ed_steel_bar"
                )
            )
        }
    }

    /**
     * 体验服务：OCR图文识别接口
     */
    suspend fun tryoutScanImageTextAccurate(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageScanRespData> {
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            serviceTryout.tryoutScanImageText(
                ScanImageRequest(
                    "BAIDU_ACCURATE_BASIC",
                    "image",
                    1,
                    null,
                    imageBase64
                )
            )
        }
    }

    /**
     * 钢筋识别接口
     */
    suspend fun edCount(
        imageFilePath: String,          // 图片路径
    ): ApiResult<ImageEdCountRespData>{
        return callByIO {
            val imageBase64 = FileUtil.fileToBase64(imageFilePath)

            serviceScan.edCount(
                UserDataController.userInfo!!.accessToken,
                ImageEdCountReqData(
                    UserDataController.userInfo!!.identifier,
                    content = imageBase64,
                    edType = "ed_steel_bar"
                )
            )
        }
    }

    /**
     * 剩余次数
     * @param accessToken 用户 access_token
     * @param typeStr 接口标识
     */
    suspend fun scanStealCountSurplus(accessToken: String, typeStr: String): ApiResult<Int>{
        // This hits the same endpoint as both scanSurplus overloads below, and the caller chooses
        // the type string.
        return callByIO {
            serviceScan.scanSurplus(
                accessToken,
                typeStr
            )
        }

    }

    /**
     * This convenience overload fixes the type to the one used by scanImageTextAccurate, so it
     * returns the remaining count for that text recognition type.
     */
    suspend fun scanSurplus(accessToken: String): ApiResult<Int>{
        return callByIO {
            serviceScan.scanSurplus(
                accessToken,
                "BAIDU_ACCURATE_BASIC"
            )
        }

    }

    /**
     * 查询剩余次数
     */
    override suspend fun scanSurplus(accessToken: String, type: String): ApiResult<Int> {
        return callByIO {
            serviceScan.scanSurplus(
                accessToken,
                type
            )
        }
    }

    /**
     * These lower-level overrides take a prebuilt request and only forward it to the matching
     * client. The path-based methods above build that request themselves.
     */
    override suspend fun tryoutScanPlant(scanImageData: ScanImageRequest): ApiResult<ImageScanResult> {
        return callByIO {
            serviceTryout.tryoutScanPlant(scanImageData)
        }
    }

    override suspend fun addFeedback(feedbackReqData: FeedbackRequest): ApiResponse {
        return callByIO {
            serviceFeedback.addFeedback(feedbackReqData)
        }
    }

    override suspend fun scanPlant(accessToken: String, scanImageData: ScanImageRequest): ApiResult<ImageScanResult> {
        return callByIO {
            serviceScan.scanPlant(accessToken, scanImageData)
        }
    }

    override suspend fun edCount(accessToken: String, imageEdCountReqData: ImageEdCountReqData): ApiResult<ImageEdCountRespData> {
        return callByIO {
            serviceScan.edCount(accessToken, imageEdCountReqData)
        }
    }

    override suspend fun tryoutEdCount(imageEdCountReqData: ImageEdCountReqData): ApiResult<ImageEdCountRespData> {
        return callByIO {
            serviceTryout.tryoutEdCount(imageEdCountReqData)
        }
    }

    override suspend fun tryoutScanImageText(scanImageData: ScanImageRequest): ApiResult<ImageScanRespData> {
        return callByIO {
            serviceTryout.tryoutScanImageText(scanImageData)
        }
    }

    override suspend fun scanImageText(
        accessToken: String,
        scanImageData: ScanImageRequest
    ): ApiResult<ImageScanRespData> {
        return callByIO {
            serviceScan.scanImageText(accessToken, scanImageData)
        }
    }

    override suspend fun feedbackList(page: Int, limit: Int): FeedbackResponse {
        return callByIO {
            serviceFeedback.feedbackList(page, limit)
        }
    }

    /**
     * 优先使用渠道或本地缓存的时间，都没有时请求服务器并缓存结果
     */
    override suspend fun serverTime(): ServerTimeResponse {
        // Resolves the value in order: the cached DeviceInfo.sessionToken, then the union-id SDK's
        // first-link time, then the value saved under KEY_FIRST_LINK_TIME. The network is used only when all three
        // are empty.
        return callByIO {
            if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
                DeviceInfo.sessionToken =
                    ChannelUtils.getSessionToken(BaseApp.appContext)
            }
            // Runs only when the SDK's time was empty, so it always takes priority over the stored
            // value.
            if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
                DeviceInfo.sessionToken =
                    SpUtils.getStringOrEmpty("KEY_FIRST_LINK_TIME")
            }
            // The !! only asserts that the value is non-null, and whether it is empty is checked
            // on the next line.
            val dt = DeviceInfo.sessionToken!!
            if (!TextUtils.isEmpty(dt)) {
                // For example, if the stored value is "X", this returns a response with dt "X" and
                // responseCode 200 and makes no network call.
                ServerTimeResponse(
                    TimeDetail(dt = dt, responseCode = 200)
                )
            } else {
                // Only the fetched time is persisted, not DeviceInfo.sessionToken. Within the
                // process, the next call therefore repeats the SDK lookup and then finds this
                // value in storage.
                val serverTime = service.serverTime()
                SpUtils.putString("KEY_FIRST_LINK_TIME", serverTime.detail.dt)
                serverTime
            }
        }
    }
}
