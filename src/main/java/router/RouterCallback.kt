package router

/**
 * Told the end of a routing request that was handed to a route executor.
 */
interface RouterCallback
