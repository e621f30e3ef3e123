package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the request on unchanged; a slot after the cache and sign interceptors. */
class ExtraInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
