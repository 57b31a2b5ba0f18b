package router

import app.router.RouterHandler

/**
 * Loads the route targets of one request; [handler] is the handler the routes were found with.
 */
class RouterLoader(@JvmField val handler: RouterHandler?)
