package dynamicstring

import android.content.Context
import android.content.res.Resources

/**
 * A source of the app's strings: the resources of the context it was made from, with the strings
 * of the app's string store (the downloaded language) first once that is set up.
 */
class StringSource(private val context: Context) {
    val resources: Resources
        get() = app.locale.wrap(context).resources
}
