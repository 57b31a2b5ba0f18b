/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the disk
 * cache, handed on to the served DiskCache: d() opens the snapshot of a key.
 */
package coil.disk

open class b(@JvmField val cache: DiskCache) {
    fun d(key: String): DiskCache.Snapshot? = cache.openSnapshot(key)
}
