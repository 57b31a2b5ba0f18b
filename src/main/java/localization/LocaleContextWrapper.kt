package localization

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import repository.StringRepository

/** A context whose strings come from [repository] first (see LocaleResources). */
class LocaleContextWrapper(base: Context, repository: StringRepository) : ContextWrapper(base) {
    private val res = LocaleResources(base.resources, repository)

    override fun getResources(): Resources = res
}
