package app.strings

import android.content.Context
import android.content.res.Resources
import app.locale.MetricsSource

/**
 * The app's strings as one lazily made value (DispatchCallable): where they are looked up
 * ([source]), for which application context, over which base resources.
 */
class StringsHolder(val source: MetricsSource, val context: Context, val baseResources: Resources)
