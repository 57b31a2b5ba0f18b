/*
 * Routes the request that the handler was made for to its matching targets.
 */
package app.router

interface RouterHandler {
    fun routeRequest()
}
