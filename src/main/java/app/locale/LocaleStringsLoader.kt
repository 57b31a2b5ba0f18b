/*
 * LocaleStrings: the app's string repository, and loading a whole locale's strings from the
 * server into it (replacing that locale's strings).
 */
package app.locale

import repository.StringRepository
import java.util.Locale

object LocaleStrings {
    val stringRepository: StringRepository
        get() = app.locale.stringRepository

    @Suppress("UNCHECKED_CAST")
    fun loadStrings(locale: Locale, strings: Map<String, String>) {
        val repository = app.locale.stringRepository as? MutableStringsRepository
            ?: throw IllegalStateException("Your custom repository needs to implement MutableStringsRepository!")
        (repository.strings as MutableMap<Locale, MutableMap<String, String>>)[locale] = strings.toMutableMap()
    }
}
