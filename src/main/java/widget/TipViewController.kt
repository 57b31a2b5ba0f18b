package widget

import android.view.View
import com.fenlevel.home.tab.index.ActivityUtil

/**
 * Drives a tip view that slides in and out over a page (the index tab's welfare tip): callback is
 * the tip's state, which the page clears when it lets go of the tip; hideOnStop hides the tip when
 * it is stopped.
 */
class TipViewController(val tipView: View, var callback: ActivityUtil?, val hideOnStop: Boolean) {
    /** Stops the tip's running animation. */
    fun stop() {
        tipView.animate().cancel()
        tipView.clearAnimation()
        if (hideOnStop) tipView.visibility = View.GONE
    }
}
