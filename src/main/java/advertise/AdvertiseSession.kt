package advertise

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * One show of an ad that the manager runs: a failed show goes to its reporter, and its timeout
 * task is posted again. The tracker follows the activity in front, where an ad may still be shown
 * while the app turns to the background.
 */
class AdvertiseSession(@JvmField val reporter: Reporter, @JvmField val timeoutTask: Runnable) {
    fun interface Reporter {
        fun reportFailure(ad: AdInfo?)
    }

    class ActivityTracker {
        @JvmField
        var activityRef: WeakReference<Activity?> = WeakReference(null)
    }

    companion object {
        @JvmField
        val tracker = ActivityTracker()
    }
}
