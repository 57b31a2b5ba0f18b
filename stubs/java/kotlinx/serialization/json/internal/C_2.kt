/*
 * Stand-in for a renamed (R8) internal of kotlinx-serialization-json that the code calls under this
 * name (no artifact holds it): the tables that JSON string writing escapes by. b gives, per
 * character code, 0 when the character is written as it is, 1 when a holds its escape, or the
 * letter that follows the backslash; a gives the \uXXXX escape of each control character.
 */
package kotlinx.serialization.json.internal

object C_2 {
    private const val SIZE = 93

    @JvmField
    val a: Array<String?> = arrayOfNulls<String>(SIZE).also { table ->
        for (code in 0 until 0x20) {
            table[code] = "\\u%04x".format(code)
        }
    }

    @JvmField
    val b: ByteArray = ByteArray(SIZE).also { markers ->
        for (code in 0 until 0x20) {
            markers[code] = 1
        }
        markers['\b'.code] = 'b'.code.toByte()
        markers['\t'.code] = 't'.code.toByte()
        markers['\n'.code] = 'n'.code.toByte()
        markers['\u000c'.code] = 'f'.code.toByte()
        markers['\r'.code] = 'r'.code.toByte()
        markers['"'.code] = '"'.code.toByte()
        markers['\\'.code] = '\\'.code.toByte()
    }
}
