/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the hardware
 * bitmap checks: a tells that this device is known to break hardware bitmaps (none here is).
 */
package coil.util

object d_2 {
    @JvmField
    val a = false
}
