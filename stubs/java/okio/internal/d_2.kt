/*
 * Stand-in for a renamed (R8) internal of okio that the code calls under this name (no artifact
 * holds it; the served okio 3.9.1 has only the public names): the
 * reading of a path from a buffer's text, handed on to okio's Path.
 */
package okio.internal

import okio.H_2
import okio.Path.Companion.toPath
import okio.l_2

object d_2 {
    @JvmStatic
    fun d(buffer: l_2, normalize: Boolean): H_2 = H_2(buffer.buffer.readUtf8().toPath(normalize))
}
