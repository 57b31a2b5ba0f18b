package app.strings

import android.content.res.Resources

/** Something that owns the resources whose strings a StringsHolder serves. */
interface StringsOwner {
    val resources: Resources
}
