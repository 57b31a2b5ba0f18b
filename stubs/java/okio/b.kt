/*
 * Stand-in for a renamed (R8) internal of okio that the code calls under this name (no artifact
 * holds it; the served okio 3.9.1 has only the public names): the
 * options of a selection, handed on to okio's Options.
 */
package okio

object b {
    @JvmStatic
    fun h(vararg byteStrings: ByteString): Options = Options.of(*byteStrings)
}
