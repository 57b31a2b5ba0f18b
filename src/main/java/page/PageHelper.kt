package page

import android.app.Activity

/**
 * Applies a page's system bar (navigation) flags to its activity's window.
 */
class PageHelper(private val activity: Activity) {
    fun setNavigationFlags(flags: Int) {
        activity.window?.decorView?.systemUiVisibility = flags
    }
}
