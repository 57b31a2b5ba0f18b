package cache

import android.app.Activity
import app.view.cache.ActivityStack

/**
 * Finds the topmost open activity of a stack that the matcher accepts, looking in the fallback
 * stack when the first holds none.
 */
class ActivityQuery(
    private val stack: ActivityStack,
    private val fallback: ActivityStack,
    private val matcher: (Activity) -> Boolean
) {
    fun find(): Activity? = findIn(stack) ?: if (fallback !== stack) findIn(fallback) else null

    private fun findIn(from: ActivityStack): Activity? {
        for (index in from.size - 1 downTo 0) {
            val activity = from.get(index) ?: continue
            if (!activity.isFinishing && matcher(activity)) return activity
        }
        return null
    }
}
