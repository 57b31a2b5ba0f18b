/*
 * Rewrites every outgoing request so that it carries Cache-Control max-age=60. The client's HTTP
 * cache can then answer with a stored response up to 60 seconds old.
 */
package app.net.client

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/** Cache拦截器 */
internal class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        val cacheControl = CacheControl.Builder()
            .maxAge(60, TimeUnit.SECONDS)
            .build()
        // Setting cacheControl replaces any Cache-Control header the caller set, so per-request
        // cache directives do not survive this interceptor.
        builder.cacheControl(cacheControl)
        request = builder.build()
        return chain.proceed(request)
    }
}
