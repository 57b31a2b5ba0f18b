package localization

import android.content.res.Resources
import repository.StringRepository
import java.util.Locale

/**
 * The base context's resources, with each string looked up first in the repository: under the
 * resource's entry name for the current locale (the saved one unless the system's is used), then
 * for the fallback locale, and last in the app's own resources. It shares the base's resources
 * and class loader (the drawables that name their class load through it).
 */
class LocaleResources(private val base: Resources, private val repository: StringRepository) :
    Resources(base.classLoader) {
    init {
        impl = base.impl
    }

    private fun find(id: Int): String? {
        val name = try { base.getResourceEntryName(id) } catch (e: Resources.NotFoundException) { return null }
        val locale = if (LocaleConfig.useSystemLocale) Locale.getDefault() else LocaleConfig.savedLocale
        return repository.strings[locale]?.get(name) ?: repository.strings[LocaleFallback.locale]?.get(name)
    }

    override fun getText(id: Int): CharSequence = find(id) ?: base.getText(id)

    override fun getText(id: Int, def: CharSequence?): CharSequence? = find(id) ?: base.getText(id, def)

    override fun getString(id: Int): String = find(id) ?: base.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any?): String =
        find(id)?.let { String.format(configuration.locales[0], it, *formatArgs) } ?: base.getString(id, *formatArgs)
}
