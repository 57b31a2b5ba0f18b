package tasks

import android.view.View
import android.view.ViewGroup

/**
 * A main-thread step on a view, chosen by kind: 26 tears down an ad view that the ad stall
 * monitor found on a page that it doesn't finish, by taking it out of its parent.
 */
class ViewTaskRunnable(private val kind: Int, private val parent: ViewGroup, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            26 -> parent.removeView(view)
        }
    }
}
