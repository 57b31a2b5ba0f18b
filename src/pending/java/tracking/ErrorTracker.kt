package tracking

/**
 * Told of a network request that failed: the requested route (its URL) and the error.
 */
interface ErrorTracker {
    fun reportNetworkError(routeClassName: String?, error: Throwable)
}
