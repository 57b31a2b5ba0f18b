/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the system
 * callbacks of an image loader: the loader held weakly (b), whether the device is online (d), and
 * a() to stop once the loader is gone.
 */
package coil.util

import java.lang.ref.WeakReference

class p_2(loader: coil.i?) {
    @JvmField
    val b = WeakReference(loader)
    @JvmField
    var d = true

    fun a() = b.clear()
}
