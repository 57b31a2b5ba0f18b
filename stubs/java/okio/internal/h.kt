/*
 * Stand-in for a renamed (R8) internal of okio that the code calls under this name (no artifact
 * holds it; the served okio 3.9.1 has only the public names): the
 * parsing of a path from a string, handed on to okio's Path.
 */
package okio.internal

import okio.H_2
import okio.Path.Companion.toPath

class h {
    companion object e {
        @JvmStatic
        fun e(path: String): H_2 = H_2(path.toPath())
    }
}
