package routecallback

import android.content.Intent
import android.os.Bundle
import app.router.RouteInfo
import app.router.RouteReporter
import app.router.RouterRequest
import routemeta.RouteEntry

/**
 * Told by the interceptors of one routed target whether the request may go on: onContinue starts
 * the target (an activity, with the request's extras), onInterrupt drops it.
 */
class InterceptorCallback(
    val owner: Any?,
    val entry: Map.Entry<RouterRequest, RouteEntry>,
    val routeInfo: RouteInfo
) {
    fun onContinue() {
        val request = entry.key
        val target = entry.value
        if (target.routerType != 1) {
            RouteReporter.release(request, "no_activity_target")
            return
        }
        val intent = target.intent ?: Intent(request.context, target.routerClass)
        (request.extra as Bundle?)?.let { intent.putExtras(it) }
        request.context.startActivity(intent)
    }

    fun onInterrupt() {
        RouteReporter.release(entry.key, "request_interrupt")
    }
}
