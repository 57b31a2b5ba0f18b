/*
 * The weak-reference side of the bitmap memory cache: entries that the strong cache lets go are
 * kept here by weak reference and found again by key.
 */
package app.cache2

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface CachePolicy2 {
    fun getCachedEntry(key: MemoryCache.Key): CacheValue?

    fun onBitmapLoaded(key: MemoryCache.Key?, bitmap: Bitmap?, extras: Map<*, *>?, size: Int)
}
