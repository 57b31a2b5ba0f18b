package io.github.inflationx.viewpump

/**
 * One step of the inflation chain: it may change the request, hand it on through the chain, or
 * answer itself.
 */
interface Interceptor {
    fun intercept(chain: Chain): InflateResult

    interface Chain {
        fun request(): InflateRequest

        fun proceed(request: InflateRequest): InflateResult
    }
}
