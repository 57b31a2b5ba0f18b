/*
 * Stand-in for a renamed (R8) internal of okio that the code calls under this name (no artifact
 * holds it; the served okio 3.9.1 has only the public names): a byte
 * buffer, handed on to okio's Buffer: B() writes a byte, J() a string and I() part of one, as
 * UTF-8; b_3 is its size.
 */
package okio

class l_2 {
    @JvmField
    val buffer = Buffer()

    val b_3: Long
        get() = buffer.size

    fun B(b: Int): l_2 = apply { buffer.writeByte(b) }

    fun J(string: String): l_2 = apply { buffer.writeUtf8(string) }

    fun I(beginIndex: Int, endIndex: Int, string: String): l_2 = apply { buffer.writeUtf8(string, beginIndex, endIndex) }

    fun readByte(): Byte = buffer.readByte()

    fun readByteString(byteCount: Long): ByteString = buffer.readByteString(byteCount)
}
