/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the
 * network observer: d() tells whether the device is online, shutdown() stops observing.
 */
package coil.network

interface e_2 {
    fun d(): Boolean

    fun shutdown()
}
