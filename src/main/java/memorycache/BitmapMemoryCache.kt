package memorycache

import android.graphics.Bitmap
import app.cache2.CacheValue
import coil.memory.MemoryCache

/**
 * The strong side of the bitmap memory cache that MemoryCacheBuilder puts together: a bounded
 * cache (imagecache.StrongImageCache) or one that keeps nothing and hands every bitmap to the
 * weak side (TaskDispatcher kind 29).
 */
interface BitmapMemoryCache {
    fun getCached(key: MemoryCache.Key): CacheValue?

    fun onBitmapCached(key: MemoryCache.Key?, bitmap: Bitmap?, extras: MutableMap<*, *>?)
}
