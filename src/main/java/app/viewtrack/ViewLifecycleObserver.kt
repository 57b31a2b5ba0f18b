/*
 * Follows the lifecycle of the screen that holds a tracked view: tracking runs while the screen
 * is resumed, stops while it is paused, and the tracker unregisters when the screen is destroyed.
 */
package app.viewtrack

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class ViewLifecycleObserver(
    tracker: ViewVisibilityTracker,
    private val trackerRef: WeakReference<ViewVisibilityTracker>,
    private val ownerRef: WeakReference<LifecycleOwner>
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val tracker = trackerRef.get() ?: return
        tracker.enabled = true
        tracker.updateVisibility()
    }

    override fun onPause(owner: LifecycleOwner) {
        val tracker = trackerRef.get() ?: return
        tracker.enabled = false
        tracker.updateVisibility()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        trackerRef.get()?.unregister()
        ownerRef.clear()
    }
}
