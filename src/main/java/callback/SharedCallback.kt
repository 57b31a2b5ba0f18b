package callback

import analytics.Logger
import com.tormelin.extend.data.DataResolver
import com.tormelin.shennong.trace.IReportCallback

/**
 * Callbacks that ApplicationInit hands out, chosen by kind. Kind 12 is where the collector
 * (ShenNong) reports its events: they go to the app's analytics. Kind 14 is one of the ad-address
 * handlers: it rewrites no address (null). Kind 13 is the task scheduler's callback, which nothing
 * calls.
 */
class SharedCallback(private val kind: Int) : IReportCallback, DataResolver {
    override fun onReport(event: String?, map: MutableMap<Any?, Any?>?) {
        if (kind == 12) {
            Logger.reportEvent2(event, map ?: HashMap<Any?, Any?>())
        }
    }

    override fun resolveAdUrl(url: String?): String? = null

    override fun resolveClickUrl(url: String?): String? = null
}
