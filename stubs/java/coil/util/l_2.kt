/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the counter
 * of open file descriptors: its lock (a), the process's descriptor folder (b), the calls since the
 * last count (c), the time of that count (d) and whether hardware bitmaps may still be made (e).
 */
package coil.util

import java.io.File

object l_2 {
    @JvmField
    val a = Any()
    @JvmField
    val b = File("/proc/self/fd")
    @JvmField
    var c = 30
    @JvmField
    var d = 0L
    @JvmField
    var e = true
}
