/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the hardware
 * bitmap service: a() on the main thread for a size, c() on a worker thread.
 */
package coil.util

interface m_2 {
    fun a(size: coil.size.f): Boolean

    fun c(): Boolean
}
