/*
 * The weak-reference side of the bitmap memory cache: entries that the strong cache lets go are
 * kept here by weak reference and found again by key.
 */
package app.cache2

import android.graphics.Bitmap
import coil.memory.MemoryCache
import imagecache.WeakImageCache

interface CachePolicy2 : WeakImageCache {
    fun getCachedEntry(key: MemoryCache.Key): CacheValue?

    fun onBitmapLoaded(key: MemoryCache.Key?, bitmap: Bitmap?, extras: Map<*, *>?, size: Int)

    /** As the strong cache's spill-over (ActionRouter kind 27) it stores the same way. */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, @JvmSuppressWildcards Any?>?, size: Int) =
        onBitmapLoaded(key, bitmap, extras, size)
}
