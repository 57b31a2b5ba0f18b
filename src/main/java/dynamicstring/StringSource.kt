package dynamicstring

import android.content.Context
import android.content.res.Resources

/** A source of the app's strings: the resources of the context it was made from. */
class StringSource(context: Context) {
    @JvmField
    val resources: Resources = context.resources
}
