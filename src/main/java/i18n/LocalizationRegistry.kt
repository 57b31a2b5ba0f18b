package i18n

/**
 * The app's localized string caches. While enabled, i.loadLanguage fetches the current language's
 * pack from the server; on a language switch i.reloadLocalizedStrings empties every holder's cache
 * so that no text of the former language is served.
 */
object LocalizationRegistry {
    @JvmField
    var enabled = true

    @JvmField
    val holders = ArrayList<Holder>()

    /** One set of localized resources and its cache. */
    class Holder {
        @JvmField
        val cache = Cache()
    }

    /** Cached texts by resource name: strings, quantity strings and string arrays. */
    class Cache {
        @JvmField
        val strings = HashMap<String, CharSequence>()

        @JvmField
        val plurals = HashMap<String, Map<String, CharSequence>>()

        @JvmField
        val arrays = HashMap<String, Array<CharSequence>>()
    }
}
