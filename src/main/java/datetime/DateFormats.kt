package datetime

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats by what they show; [day] is yyyy-MM-dd, the form of a day counter's date. */
enum class DateFormats(pattern: String) {
    day("yyyy-MM-dd");

    @JvmField
    val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
}
