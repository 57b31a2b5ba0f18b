/*
 * Keeps a ViewVisibilityTracker wired to its view's attach state. Attaching registers the tracker
 * for dialog-fragment pause events, lifecycle and global-layout callbacks, and detaching undoes
 * this through unregister.
 */
package app.viewtrack

import android.view.View
import com.tormelin.frame.dialogfragment.DialogFragmentRegistry
import java.lang.ref.WeakReference

class ViewAttachListener(val holder: WeakReference<ViewVisibilityTracker>) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The tracker is held weakly, so once it is collected both callbacks do nothing.
        val tracker = holder.get() ?: return
        if (com.facebook.appevents.i.isViewDead(tracker.view)) return

        tracker.attached = true
        if (tracker.shouldPauseWhenHidden) {
            val callbacks = DialogFragmentRegistry.callbacks
            synchronized(callbacks) {
                if (!callbacks.contains(tracker)) {
                    callbacks.add(tracker)
                }
            }
        }
        val wr = WeakReference(tracker)
        tracker.getLifecycleOwner()?.let {
            // One observer is created per tracker and added again on each attach; unregister
            // removes it on detach.
            if (tracker.lifecycleObserver == null) {
                tracker.lifecycleObserver = ViewLifecycleObserver(
                    tracker,
                    wr,
                    WeakReference(it)
                )
            }
            it.lifecycle.addObserver(tracker.lifecycleObserver!!)
        }
        tracker.view?.viewTreeObserver?.addOnGlobalLayoutListener(tracker)
        // 异步延迟中检测可见度
        tracker.updateVisibility()
    }

    override fun onViewDetachedFromWindow(v: View) {
        val tracker = holder.get() ?: return
        if (com.facebook.appevents.i.isViewDead(tracker.view)) return

        // Clearing attached makes isVisibleToUser false, so updateVisibility schedules the
        // hidden-state callback.
        if (tracker.view != null) {
            tracker.unregister()
            tracker.attached = false
            tracker.updateVisibility()
        }
    }
}
