package dates

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Formats days as yyyy-MM-dd, the form in which daily limits and tips store their date. */
class DateUtils private constructor() {
    @JvmField
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /** Starts over in the device's current time zone. */
    fun clear() {
        formatter.timeZone = TimeZone.getDefault()
    }

    companion object {
        @JvmField
        val instance = DateUtils()
    }
}
