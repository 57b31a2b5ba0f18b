package localization

import java.util.Locale

/**
 * The locale whose strings stand in when the current locale has no string for a name.
 */
object LocaleFallback {
    @JvmField
    var locale: Locale = Locale.ENGLISH
}
