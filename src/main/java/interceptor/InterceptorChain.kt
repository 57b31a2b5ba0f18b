package interceptor

import app.router.RouterRequest
import routecallback.InterceptorCallback
import routemeta.RouteEntry
import java.util.PriorityQueue

/**
 * Passes a routed request through its interceptors in the queue's order. An interceptor entry is
 * a dynamic service returning whether the request may go on; once all let it pass, the target
 * starts.
 */
object InterceptorChain {
    @JvmStatic
    fun proceed(queue: PriorityQueue<RouteEntry?>, request: RouterRequest, callback: InterceptorCallback) {
        while (queue.isNotEmpty()) {
            val check = queue.poll()?.dynamicImpl as? (RouterRequest) -> Boolean ?: continue
            if (!check(request)) {
                callback.onInterrupt()
                return
            }
        }
        callback.onContinue()
    }
}
