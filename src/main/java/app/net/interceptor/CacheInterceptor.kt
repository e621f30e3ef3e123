/*
 * OkHttp interceptor that, once privacy consent is given, forces cache-only requests while
 * offline. It also rewrites response Cache-Control so online responses may be cached for an hour
 * and offline ones served stale for up to 30 days.
 */
package app.net.interceptor

import app.network.NetworkUtil
import com.seldeno.lib_base.BaseApp
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        
        // Before consent the request passes untouched and connectivity is not checked.
        if (!BaseApp.privacyConsentGiven) {
            return chain.proceed(request)
        }

        if (!NetworkUtil.isConnected(BaseApp.appContext)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }

        val response = chain.proceed(request)
        
        // Connectivity is checked again after the call, so the header follows the state at
        // response time. The stale limit is 60*60*24*30 = 2,592,000 seconds.
        return if (NetworkUtil.isConnected(BaseApp.appContext)) {
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=3600")
                .build()
        } else {
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=${60 * 60 * 24 * 30}")
                .build()
        }
    }
}
