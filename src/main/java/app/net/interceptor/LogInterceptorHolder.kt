/*
 * Holds one shared HttpLoggingInterceptor that sends OkHttp log lines to LogUtil.logDebug under
 * the "HTTP_Log" tag.
 */
package app.net.interceptor

import app.log.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

object LogInterceptorHolder {
    @JvmField
    val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogUtil.logDebug("HTTP_Log", message)
            }
        }).apply {
            // BASIC logs only request and response lines, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }
}
