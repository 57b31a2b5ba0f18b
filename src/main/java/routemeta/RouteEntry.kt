/*
 * One target the router knows: its type (1 activity, 2 fragment, 3 view, 4 handler), the scheme,
 * host and path it answers, which may hold <key> placeholders, the class it starts or an intent
 * to start instead, and for services the alias it is found by and an instance registered at run time.
 */
package routemeta

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class RouteEntry(val routerType: Int) {
    var scheme: String? = null
    var host: String? = null
    var path: String? = null
    var routerClass: Class<*>? = null
    var intent: Intent? = null
    var alias: String = ""
    var isDynamic = false
    var dynamicImpl: Any? = null

    fun getClassName(): String? = routerClass?.name ?: intent?.component?.className

    /** Whether the uri's scheme, host and path each fit this entry's; an empty part fits any. */
    fun matches(uri: Uri): Boolean =
        fits(scheme, uri.scheme) && fits(host, uri.host) && fits(path, uri.path)

    /**
     * Puts the values that [value] gives the <key> placeholders of [pattern] into [bundle];
     * part is 0 for the scheme, 1 the host, 2 the path. False when the value does not fit.
     */
    fun injectPlaceholder(part: Int, pattern: String?, value: String?, bundle: Bundle): Boolean {
        if (pattern.isNullOrEmpty() || !pattern.contains('<')) return true
        val keys = PLACEHOLDER.findAll(pattern).map { it.groupValues[1] }.toList()
        val found = regex(pattern).matchEntire(value ?: return false) ?: return false
        keys.forEachIndexed { i, key -> bundle.putString(key, found.groupValues[i + 1]) }
        return true
    }

    private fun fits(pattern: String?, value: String?): Boolean =
        pattern.isNullOrEmpty() || value != null && regex(pattern).matches(value)

    companion object {
        private val PLACEHOLDER = Regex("<([^<>]+)>")

        @JvmStatic
        fun build(routerType: Int): RouteEntry = RouteEntry(routerType)

        private fun regex(pattern: String): Regex = Regex(
            PLACEHOLDER.split(pattern).joinToString("([^/]+)") { Regex.escape(it) },
            RegexOption.IGNORE_CASE
        )
    }
}
