/*
 * Orders router entries: mode 1 the matched targets before one target of each type is kept,
 * mode 0 the interceptors of a request. Entries go by their router type, absent ones last.
 */
package app.router

import routemeta.RouteEntry

class RouteComparator(val mode: Int) : Comparator<RouteEntry?> {
    override fun compare(a: RouteEntry?, b: RouteEntry?): Int = when {
        a == null -> if (b == null) 0 else 1
        b == null -> -1
        else -> a.routerType.compareTo(b.routerType)
    }
}
