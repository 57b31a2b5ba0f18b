/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the success
 * result of a request: its drawable (a), request (b), where it came from (c), its memory and disk
 * cache keys (d, e), whether it was sampled down (f) and whether a cached placeholder showed (g).
 */
package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

class l_2(
    @JvmField val a: Drawable, @JvmField val b: g_2, @JvmField val c: DataSource,
    @JvmField val d: MemoryCache.Key?, @JvmField val e: String?, @JvmField val f: Boolean,
    @JvmField val g: Boolean,
) : h()
