package androidx.media3.exoplayer.video

import analytics.AppLinkData
import android.app.Activity
import com.fenlevel.home.DeepLinkHelper
import java.lang.ref.WeakReference

/**
 * A step of the app's own code that the build placed in this package, run on the main looper and
 * chosen by kind. Kind 3: DeepLinkHelper.handleLinkData of a link that arrived off the main thread.
 */
class h(val linkData: AppLinkData?, val activityRef: WeakReference<Activity>, val launchTime: Long, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> DeepLinkHelper.handleLinkData(linkData, activityRef, launchTime)
        }
    }
}
