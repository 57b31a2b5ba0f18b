/*
 * Stand-in for a renamed (R8) internal of okio that the code calls under this name (no artifact
 * holds it; the served okio 3.9.1 has only the public names): a file
 * system path, handed on to okio's Path: its bytes (a), its name (b()) and its file (f()).
 */
package okio

import java.io.File
import okio.ByteString.Companion.encodeUtf8

class H_2(@JvmField val path: Path) {
    val a: ByteString
        get() = path.toString().encodeUtf8()

    fun b(): String = path.name

    fun f(): File = path.toFile()

    override fun toString(): String = path.toString()
}
