/*
 * OkHttp interceptor that stamps every request with a per-request signature and shared app and
 * device parameters. A tid of unix seconds plus a random UUID is signed as md5Hex(tid +
 * md5Hex(salt)). That tid and sign go out together with coid, ncoid, version, channels, union id
 * and firstLinkTime. Form POSTs get these fields appended to the body, while every other request
 * gets them as URL query parameters.
 */
package app.net.interceptor

import android.text.TextUtils
import app.log.DeviceInfo
import app.prefs3.DeviceInfoUtils
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import unionid.report.ChannelUtils

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val uuid = UUID.randomUUID().toString()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // The tid has the form "<seconds>,<uuid>". lowercase() only touches the UUID's hex
        // letters, and UUID.toString already gives those in lower case.
        val tid = "$timestamp,$uuid".lowercase()
        // 签名：tid 拼接盐值摘要后再取摘要
        val digest = DeviceInfoUtils.md5Hex("SIGN_SALT_PLACEHOLDER")
        // tid is already lowercase here, so this second lowercase() changes nothing. Because tid
        // holds a random UUID, sign differs on every request even within the same second.
        val sign1 = tid.lowercase() + digest
        val sign = DeviceInfoUtils.md5Hex(sign1)

        val unionId = ChannelUtils.getDeviceId(BaseApp.appContext)
        val coid: String = BaseApp.coid
        val ncoid: String = BaseApp.ncoid
        val verCode = java.lang.String.valueOf(BaseApp.verCode)
        val verName = BaseApp.verName + ""
        val installChannel = DeviceInfo.getChannel()
        // firstLinkTime comes from the cached value, then ChannelUtils.getSessionToken, then the
        // "KEY_FIRST_LINK_TIME" preference. The !! below throws if it is still null.
        if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
            DeviceInfo.sessionToken = ChannelUtils.getSessionToken(BaseApp.appContext)
        }
        if (TextUtils.isEmpty(DeviceInfo.sessionToken)) {
            DeviceInfo.sessionToken = SpUtils.getStringOrEmpty("KEY_FIRST_LINK_TIME")
        }
        val firstLinkTime: String = DeviceInfo.sessionToken!!
        // An empty channel or "-1" from the "sourceChannel" preference falls back to
        // DeviceInfo.getChannel() in each of the three branches below.
        var channel = SpUtils.getStringOrEmpty("sourceChannel")

        // Only the method name is compared, so PUT or PATCH bodies are left as they are and those
        // requests get query parameters instead.
        if (originalRequest.method == "POST") {
            val originalBody = originalRequest.body
            // 判断是否是表单参数请求
            if (originalBody is FormBody) {
                val formBuilder = FormBody.Builder()

                // 1. 复制原有参数（不二次编码，直接使用编码后的 value）
                for (i in 0 until originalBody.size) {
                    val value = originalBody.encodedValue(i)
                    if (value != null) {
                        formBuilder.addEncoded(originalBody.encodedName(i), value)
                    }
                }

                // 2. 追加公共参数（使用 addIfNotNull 方法）
                formBuilder.addIfNotNull("coid", coid)
                formBuilder.addIfNotNull("ncoid", ncoid)
                formBuilder.addIfNotNull(
                    "channel",
                    if (TextUtils.isEmpty(channel) || "-1" == channel) {
                        DeviceInfo.getChannel()
                    } else {
                        channel
                    }
                )
                formBuilder.addIfNotNull("installChannel", installChannel)
                // 使用之前获取的 firstLinkTime
                formBuilder.addIfNotNull("FirstLinkTime", firstLinkTime)
                formBuilder.addIfNotNull("verCode", verCode)
                formBuilder.addIfNotNull("verName", verName)
                formBuilder.addIfNotNull("union_id", unionId)
                formBuilder.addIfNotNull("tid", tid)
                formBuilder.addIfNotNull("sign", sign)

                // Union id, first link time, tid and sign are sent again under these alternate
                // names, so each appears twice in the body.
                formBuilder.addIfNotNull("unionId", unionId)
                formBuilder.addIfNotNull("firstLinkTime", firstLinkTime)
                formBuilder.addIfNotNull("_tid", tid)
                formBuilder.addIfNotNull("_sign", sign)

                val newBody = formBuilder.build()

                // post(newBody) swaps in the rebuilt body and keeps the POST method; URL and
                // headers are copied from the original request.
                val newRequest = originalRequest.newBuilder().post(newBody).build()
                return chain.proceed(newRequest)
            } else {
                // 处理非表单参数的 POST 请求（例如 JSON、Multipart 等）
                // 公共参数追加到 URL 的查询参数中
                val originalRequestBuilder = originalRequest.newBuilder()
                val urlBuilder = originalRequest.url.newBuilder()
                // addQueryParameter encodes the value and appends it, so a key already in the URL
                // ends up twice rather than replaced. A null value adds the bare name, unlike
                // addIfNotNull in the form branch, which drops the pair.
                urlBuilder.addQueryParameter("coid", coid)
                urlBuilder.addQueryParameter("ncoid", ncoid)
                urlBuilder.addQueryParameter("verName", verName)
                urlBuilder.addQueryParameter("verCode", verCode)
                urlBuilder.addQueryParameter("installChannel", installChannel)
                urlBuilder.addQueryParameter("union_id", unionId)
                //使用之前获取的 firstLinkTime
                urlBuilder.addQueryParameter("FirstLinkTime", firstLinkTime)
                urlBuilder.addQueryParameter("tid", tid)
                urlBuilder.addQueryParameter("channel",
                    if (TextUtils.isEmpty(channel) || "-1" == channel) {
                        DeviceInfo.getChannel()
                    } else {
                        channel
                    }
                )
                urlBuilder.addQueryParameter("sign", sign)

                urlBuilder.addQueryParameter("unionId", unionId)
                urlBuilder.addQueryParameter("firstLinkTime", firstLinkTime)
                urlBuilder.addQueryParameter("_tid", tid)
                urlBuilder.addQueryParameter("_sign", sign)
                val newUrl = urlBuilder.build()
                val newRequest = originalRequestBuilder.url(newUrl).build()
                return chain.proceed(newRequest)
            }
        } else {
            // 处理非 POST 请求，添加公共参数到 URL 的查询参数中
            val originalRequestBuilder = originalRequest.newBuilder()
            val urlBuilder = originalRequest.url.newBuilder()

            // 添加公共查询参数
            urlBuilder.addQueryParameter("coid", coid)
            urlBuilder.addQueryParameter("ncoid", ncoid)
            urlBuilder.addQueryParameter("verName", verName)
            urlBuilder.addQueryParameter("verCode", verCode)
            urlBuilder.addQueryParameter("installChannel", installChannel)
            urlBuilder.addQueryParameter("union_id", unionId)
            //使用之前获取的 firstLinkTime
            urlBuilder.addQueryParameter("FirstLinkTime", firstLinkTime)
            urlBuilder.addQueryParameter("tid", tid)
            urlBuilder.addQueryParameter("sign", sign)
            urlBuilder.addQueryParameter("channel",
                if (TextUtils.isEmpty(channel) || "-1" == channel) {
                    DeviceInfo.getChannel()
                } else {
                    channel
                }
            )
            urlBuilder.addQueryParameter("unionId", unionId)
            urlBuilder.addQueryParameter("firstLinkTime", firstLinkTime)
            urlBuilder.addQueryParameter("_tid", tid)
            urlBuilder.addQueryParameter("_sign", sign)

            val newUrl = urlBuilder.build()

            val updatedRequest = originalRequestBuilder
                .url(newUrl)
                .build()

            originalRequestBuilder.build()

            // updatedRequest carries the new URL with the original method, headers and body.
            return chain.proceed(updatedRequest)
        }
    }

    companion object {
        @JvmStatic
        fun FormBody.Builder.addIfNotNull(name: String, value: String?) {
            value?.let {
                this.addEncoded(name, it)
            }
        }
    }
}
