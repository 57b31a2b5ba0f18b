/*
 * The request as routed, with the requests made for each of its targets.
 */
package app.router

class RouteInfo(val request: RouterRequest, val targets: Set<RouterRequest>)
