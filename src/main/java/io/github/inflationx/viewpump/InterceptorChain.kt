/*
 * The chain that ViewPump hands its interceptors: each step hands the request on to the interceptor
 * at index, with a chain that points at the next one.
 */
package io.github.inflationx.viewpump

class InterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: InflateRequest,
) : Interceptor.Chain {
    override fun request(): InflateRequest = request

    override fun proceed(request: InflateRequest): InflateResult {
        if (index >= interceptors.size) throw AssertionError("no interceptors left in the chain")
        return interceptors[index].intercept(InterceptorChain(interceptors, index + 1, request))
    }
}
