package numeric

/**
 * Reads numbers out of loosely typed values (map entries, JSON fields).
 */
object NumberUtils {
    /**
     * A number as it is, a string parsed, anything else (or a string that is no number) 0.
     */
    @JvmStatic
    fun toDouble(value: Any?): Double = when (value) {
        is Number -> value.toDouble()
        is String -> value.trim().toDoubleOrNull() ?: 0.0
        else -> 0.0
    }
}
