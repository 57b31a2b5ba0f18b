/*
 * Builds a CacheHolder that pairs a bitmap memory cache with a cache policy. The same policy
 * object is given to the cache and to the holder as its reference counter. The cache size is
 * cacheFraction of the app's memory class, in bytes. A positive size selects ActionRouter, and a
 * zero size selects TaskDispatcher. The ActivityManager is queried once when the builder is
 * constructed, to set the fraction, and again in createCache, to read the memory class.
 */
package app.cache2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import app.router.TaskDispatcher
import app.view.cache.ActivityStack
import com.fenlevel.dialog.ActionRouter
import memorycache.BitmapMemoryCache

class MemoryCacheBuilder(
    val context: Context,
) {
    val cacheEnabled = true

    val strictPolicy = true

    // Low-RAM devices get a smaller share of the memory class.
    var cacheFraction: Double =
        try {
            if (ContextCompat.getSystemService(context, ActivityManager::class.java)
                    ?.isLowRamDevice == true
            ) {
                0.15
            } else {
                0.2
            }
        } catch (e: Exception) {
            // Any failure while reading the system service falls back to the larger share.
            0.2
        }

    /** Build the cache. */
    fun createCache(): CacheHolder {
        val policy: CachePolicy2 = if (strictPolicy) {
            ActivityStack(7, 0.toByte())
        } else {
            NullCachePolicy(0)
        }

        val cache: BitmapMemoryCache
        if (cacheEnabled) {
            // Size the cache as a share of the app's memory class (in megabytes, 256 when unknown);
            // a bounded cache is only used when that size is positive.
            val maxCacheSize = if (cacheFraction > 0) {
                // For example, with a fraction of 0.2 and a 256 MB class, the size is 0.2 × 256 ×
                // 1048576 = 53687091 bytes after truncation to Int.
                val memoryClass = try {
                    val activityManager =
                        ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // Apps that declare largeHeap are sized from largeMemoryClass instead of
                    // memoryClass.
                    if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                    // Also reached when the service is missing, because the !! throws a
                    // NullPointerException that this catch handles.
                    256
                }
                (cacheFraction * memoryClass * 1024 * 1024).toInt()
            } else {
                0
            }
            // A cacheFraction of zero or less gives a size of 0, so the branch below is taken.
            cache = if (maxCacheSize > 0) {
                ActionRouter(
                    maxSize = maxCacheSize,
                    weakMemoryCache = policy
                )
            } else {
                TaskDispatcher(policy, 29)
            }
        } else {
            cache = TaskDispatcher(policy, 29)
        }

        // The holder's reference counter is the same policy instance that was passed into the
        // cache.
        return CacheHolder(
            /* cache = */ cache,
            /* referenceCounter = */ policy
        )
    }
}
