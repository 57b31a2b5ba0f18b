/*
 * Chooses its behaviour by kind. Kind 0 copies a fixed Headers set onto each request, and any
 * other kind hands the whole chain to the imported API client.
 */
package app.net.client

import com.vungle.ads.internal.network.VungleApiClient

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/** Header拦截器 */
internal class HeaderInterceptor(
    private val headers: Any,
    private val kind: Int,
) : okhttp3.Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return when (kind) {
            0 -> {
                // With kind 0 the constructor argument must be an okhttp Headers, or this
                // smart-cast throws ClassCastException.
                headers as Headers
                val builder = chain.request().newBuilder()
                val size = headers.size
                for (i in 0 until size) {
                    // header() replaces rather than appends, so for a repeated name only the last
                    // value in headers is sent.
                    builder.header(headers.name(i), headers.value(i))
                }
                val response = chain.proceed(builder.build())
                response
            }
            else -> {
                // For any non-zero kind the argument must be the client type, and its static a
                // method produces the response.
                val apiClient = headers as VungleApiClient
                return VungleApiClient.a(apiClient, chain)
            }
        }
    }
}
