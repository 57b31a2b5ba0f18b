/*
 * Stand-in for a renamed (R8) internal of Lottie's JSON code that the code reads under this name (no
 * artifact holds it; the served lottie 6.6.0 has only the public names): e holds, for each ASCII
 * character, the escape that a JSON string needs for it, or null.
 */
package com.airbnb.lottie.parser.moshi

object a_2 {
    @JvmField
    val e: Array<String?> = arrayOfNulls<String>(128).also {
        for (c in 0 until 0x20) it[c] = String.format("\\u%04x", c)
        it['"'.code] = "\\\""
        it['\\'.code] = "\\\\"
        it['\t'.code] = "\\t"
        it['\b'.code] = "\\b"
        it['\n'.code] = "\\n"
        it['\r'.code] = "\\r"
        it[0x0c] = "\\f"
    }
}
