package app.locale

import kotlin.reflect.KProperty

/**
 * The four per-locale maps of a string repository, by index: strings, quantity strings, string
 * arrays and texts; LocaleMapDelegateImpl serves each under its property.
 */
object LocaleMapDelegateProps {
    private interface Maps {
        val strings: Map<*, *>
        val quantityStrings: Map<*, *>
        val stringArrays: Map<*, *>
        val texts: Map<*, *>
    }

    @JvmField
    val properties: Array<KProperty<*>> =
        arrayOf(Maps::strings, Maps::quantityStrings, Maps::stringArrays, Maps::texts)
}
