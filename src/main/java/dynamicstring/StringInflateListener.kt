package dynamicstring

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/** The inflation step of the dynamic strings: it lets the view be inflated and hands the result on. */
class StringInflateListener : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult = chain.proceed(chain.request())
}
