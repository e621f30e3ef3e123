package com.seldeno.lib_base.http

import app.net.interceptor.CacheInterceptor
import interceptor.ExtraInterceptor
import app.net.interceptor.LogInterceptorHolder
import app.net.interceptor.SignInterceptor
import app.log.LogUtil
import com.seldeno.lib_base.BaseApp
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitManager {
    /**
     * Lazy, so the app context is first read on the first create call. One jar is shared by every
     * client, so cookies persist across services and restarts.
     */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(BaseApp.getAppContext2())
        )
    }

    /** One cache is shared by every client, so only one instance ever owns the net_cache directory. */
    private val netCache: Cache by lazy {
        Cache(File(BaseApp.getAppContext2().cacheDir, "net_cache"), 10L * 1024 * 1024)
    }

    // 默认的服务器地址
    val baseUrl: String = ""

    /**
     * Builds a new client and Retrofit on every call. A null baseUrl falls back to the default.
     */
    fun <T> create(service: Class<T>, baseUrl: String?): T {
        LogUtil.logDebugDefault(RetrofitManager.baseUrl)
        // Application interceptors run in the order they are added, so the logging one sees the
        // request after the cache, sign and extra interceptors. The cache limit is 10 * 1024 *
        // 1024 = 10,485,760 bytes.
        return Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    //设置 请求的缓存的大小跟位置，缓存 10M
                    .cache(
                        netCache
                    )
                    .addInterceptor(
                        CacheInterceptor()
                    )
                    .addInterceptor(
                        SignInterceptor()
                    )
                    .addInterceptor(
                        ExtraInterceptor()
                    )
                    .addInterceptor( //添加打印拦截器
                        LogInterceptorHolder.loggingInterceptor
                    )
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .cookieJar(
                        cookieJar
                    )
                    .build()
            )
            //以Gson格式进行转换
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(local(baseUrl ?: RetrofitManager.baseUrl))
            .build()
            .create(service)
    }

    /** System property backend.url (e.g. http://127.0.0.1:8080) replaces scheme, host and port of every base URL. */
    fun local(url: String): String =
        System.getProperty("backend.url")?.let { it.trimEnd('/') + url.toHttpUrl().encodedPath } ?: url
}
