/*
 * Keeps a process-wide string repository and locale settings, merges extra strings into it per
 * locale, and wraps Android contexts so their resources resolve through that repository.
 * stringRepository must be assigned before addStrings runs, or the lateinit read throws.
 */
package app.locale

import android.content.Context
import localization.LocaleConfig
import localization.LocaleContextWrapper
import localization.LocaleFallback
import localization.LocaleResources
import repository.StringRepository
import java.util.Locale

lateinit var stringRepository: StringRepository
@Suppress("UNCHECKED_CAST")
fun addStrings(locale: Locale, strings: Map<String, String>) {
    val repository = stringRepository as? MutableStringsRepository
        ?: throw IllegalStateException("Your custom repository needs to implement MutableStringsRepository!")
    // When the repository holds no map for this locale, the cast yields null and nothing is added.
    val innerMap = repository.strings[locale] as MutableMap<String, String>?
    innerMap?.putAll(strings)
}
fun getCurrentLocale(): Locale =
    if (localeConfig.useSystemLocale) Locale.getDefault() else localeConfig.savedLocale
val localeMap: MutableMap<Locale, MutableMap<String, String>> = mutableMapOf()
val localeConfig: LocaleConfig = LocaleConfig
val fallbackLocale: LocaleFallback = LocaleFallback
fun wrap(base: Context): Context {
    if (!::stringRepository.isInitialized) {
        return base
    }
    // A context whose resources are already LocaleResources is returned unchanged, so repeated
    // calls do not stack wrappers.
    if (base.resources is LocaleResources) {
        return base
    }
    return LocaleContextWrapper(base, stringRepository)
}
