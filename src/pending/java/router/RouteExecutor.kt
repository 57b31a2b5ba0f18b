package router

/**
 * Runs one routing step that was queued for it.
 */
interface RouteExecutor {
    fun routeRequest()
}
