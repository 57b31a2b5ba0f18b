package format

/** Formats a message with its arguments, in the default locale. */
object StringFormatter {
    @JvmStatic
    fun format(format: String, args: Array<Any?>): String = String.format(format, *args)
}
