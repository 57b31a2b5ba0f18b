/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): an
 * editor of the disk cache, handed on to the served DiskCache.Editor: d is its cache, a.a its key,
 * a(true) commits the edit and a(false) drops it.
 */
package coil.disk

class c_2(@JvmField val d: b, key: String, private val editor: DiskCache.Editor) {
    @JvmField
    val a = Key(key)

    fun a(success: Boolean) = if (success) editor.commit() else editor.abort()

    class Key(@JvmField val a: String)
}
