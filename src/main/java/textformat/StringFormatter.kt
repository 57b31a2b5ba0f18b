package textformat

/**
 * Fills a format with its arguments (java.util.Formatter syntax, the default locale).
 */
object StringFormatter {
    @JvmStatic
    fun format(format: String, args: Array<Any?>): String = String.format(format, *args)
}
