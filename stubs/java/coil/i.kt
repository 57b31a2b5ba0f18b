/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the image
 * loader, handed on to the served ImageLoader: its memory cache (c()), its disk cache made on
 * first use (d), its logger (f, none unless given) and its components (i_2, whose c are the keyers).
 */
package coil

import coil.memory.MemoryCache
import coil.util.Logger

class i @JvmOverloads constructor(@JvmField val loader: ImageLoader, @JvmField val f: Logger? = null) {
    @JvmField
    val d: Lazy<coil.disk.b?> = lazy { loader.diskCache?.let { coil.disk.j(it) } }

    fun c(): MemoryCache? = loader.memoryCache

    val i_2: Components
        get() = Components(loader.components.keyers)

    class Components(@JvmField val c: List<Pair<Any, Class<*>>>)
}
