package localization

import java.util.Locale

/**
 * Which locale the app's strings follow: the system's, or the one the user chose.
 */
object LocaleConfig {
    @JvmField
    var useSystemLocale: Boolean = true

    @JvmField
    var savedLocale: Locale = Locale.getDefault()
}
