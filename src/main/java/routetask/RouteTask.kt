package routetask

/** A router request waiting to be routed (app.router.RouterRequest). */
class RouteTask(@JvmField val request: Any?)
