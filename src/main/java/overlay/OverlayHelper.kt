/*
 * Keeps, for each screen, what its overlay stands for: the for-you feed tells it the series of the
 * page in front each time a page is selected. update with show set replaces the screen's entry,
 * without it the entry goes. Screens are held weakly.
 */
package overlay

import android.app.Activity
import android.view.View
import action.SeriesCallback
import java.util.WeakHashMap

object OverlayHelper {
    private val sources = WeakHashMap<Activity, SeriesCallback>()

    @JvmStatic
    fun update(activity: Activity, anchor: View?, source: SeriesCallback, show: Boolean, listener: Any?) {
        synchronized(sources) {
            if (show) sources[activity] = source else sources.remove(activity)
        }
    }
}
