package app.locale

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import java.util.Locale

/**
 * One locale's maps of a string repository: each property of LocaleMapDelegateProps reads its
 * source map's entry for its locale, or [current] when that entry is missing.
 */
class LocaleMapDelegateImpl(
    private val current: Map<*, *>?,
    strings: Map<Locale, Any?>, stringsLocale: Locale,
    quantityStrings: Map<Locale, Any?>, quantityLocale: Locale,
    stringArrays: Map<Locale, Any?>, arraysLocale: Locale,
    texts: Map<Locale, Any?>, textsLocale: Locale
) : ReadOnlyProperty<Any?, Map<*, *>> {
    private val sources = listOf(
        strings to stringsLocale,
        quantityStrings to quantityLocale,
        stringArrays to arraysLocale,
        texts to textsLocale
    )

    override fun getValue(thisRef: Any?, property: KProperty<*>): Map<*, *> {
        val (map, locale) = sources[LocaleMapDelegateProps.properties.indexOf(property)]
        return map[locale] as Map<*, *>? ?: current ?: emptyMap<Any?, Any?>()
    }
}
