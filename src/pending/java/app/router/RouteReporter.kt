/*
 * Ends a router request that reaches no target, logging why when the router is in debug mode.
 */
package app.router

import android.util.Log
import routerconfig.RouterConfig

object RouteReporter {
    @JvmStatic
    fun release(request: RouterRequest, reason: String) {
        if (RouterConfig.debug) {
            Log.w("TaskDispatcher", "request \"${request.serialNumber}\" released: $reason")
        }
    }
}
