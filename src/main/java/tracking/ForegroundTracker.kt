package tracking

import android.app.Activity

/**
 * The activity in the foreground, for the page trackers; an activity clears it when it pauses.
 */
object ForegroundTracker {
    @JvmField
    var current: Activity? = null
}
