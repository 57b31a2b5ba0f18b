package routerconfig

/**
 * The router's settings: debug turns on its log of routes, interceptors and services.
 */
object RouterConfig {
    @JvmField
    var debug: Boolean = false
}
