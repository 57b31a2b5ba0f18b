/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): a disk
 * cache snapshot, over the served DiskCache.Snapshot: a is the open entry (b: closed) whose files
 * c are its metadata and its data, as okio paths (okio.H_2); close() closes the served snapshot.
 */
package coil.disk

import okio.H_2

class i(private val snapshot: DiskCache.Snapshot) {
    @JvmField
    val a = Snapshot(snapshot)

    class Snapshot(snapshot: DiskCache.Snapshot) {
        @JvmField
        var b = false
        @JvmField
        val a = Entry(listOf(H_2(snapshot.metadata), H_2(snapshot.data)))
    }

    fun close() {
        a.b = true
        snapshot.close()
    }

    class Entry(@JvmField val c: List<H_2>)
}
