package util

/**
 * Appends parts to a builder and gives the whole text.
 */
object StringUtil {
    @JvmStatic
    fun concat(builder: StringBuilder, first: Any?, second: Any?): String =
        builder.append(first).append(second).toString()
}
