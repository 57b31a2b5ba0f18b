/*
 * The router's table of routes and the lookup of the entries that answer a uri.
 */
package routemeta

import android.net.Uri

object RouteMatcher {
    /** Every route the app registers, in the order they were added. */
    @JvmField
    val routes = ArrayList<RouteEntry>()

    @JvmStatic
    fun match(uri: Uri): MutableSet<RouteEntry> = routes.filterTo(LinkedHashSet()) { it.matches(uri) }
}
