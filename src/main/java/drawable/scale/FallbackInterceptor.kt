package drawable.scale

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * The last step of the inflation chain: kind 1 creates the view with the request's fallback
 * view creator.
 */
class FallbackInterceptor(@JvmField val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val view = request.fallbackViewCreator.onCreateView(request.parent, request.name, request.context, request.attrs)
        return InflateResult(view, view?.javaClass?.name ?: request.name, request.context, request.attrs)
    }
}
