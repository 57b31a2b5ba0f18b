/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the disk
 * cache that the loader holds, handed on to the served DiskCache: b() opens the snapshot of a key.
 */
package coil.disk

class j(cache: DiskCache) : b(cache) {
    fun b(key: String): i? = cache.openSnapshot(key)?.let { i(it) }
}
