/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: the default
 * cache key of a data spec, handed on to media3's CacheKeyFactory.DEFAULT.
 */
package androidx.media3.datasource.cache

import androidx.media3.datasource.DataSpec

object a_2 {
    @JvmStatic
    fun a(spec: DataSpec): String = CacheKeyFactory.DEFAULT.buildCacheKey(spec)
}
