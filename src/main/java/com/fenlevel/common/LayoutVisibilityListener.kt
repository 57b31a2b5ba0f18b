/*
 * Reacts to global layout passes for one of two holders, chosen by what. For a PlayerHolder, it
 * debounces a HolderRunnable on the main handler. For a RechargePageHolder, it starts the
 * countdown while the holder's image view is shown and cancels it when the view is hidden.
 */
package com.fenlevel.common

import android.view.ViewTreeObserver
import app.view.cache.EventBus
import com.fenlevel.video.holder.RechargePageHolder
import java.lang.ref.WeakReference

/**
 * what: 0 for a weakly referenced PlayerHolder, any other value for a RechargePageHolder.
 */
class LayoutVisibilityListener(
    private val target: Any?,
    private val what: Int
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (what) {
            0 -> {
                (target as WeakReference<*>).get()?.also {
                    if (it is PlayerHolder) {
                        val playHolder = it
                        // A detached holder drops its pending runnable and schedules nothing.
                        if (!playHolder.attached) {
                            playHolder.pendingRunnable = null
                            return
                        }
                        // One runnable per holder is reused, so the remove-then-post pair below
                        // collapses a burst of layout passes into a single run 100 ms after the
                        // last one.
                        if (playHolder.pendingRunnable == null) {
                            playHolder.pendingRunnable = HolderRunnable(playHolder, 1)
                        }
                        EventBus.mainHandler.removeCallbacks(playHolder.pendingRunnable!!)
                        EventBus.mainHandler.postDelayed(playHolder.pendingRunnable!!, 100)
                    }
                }
            }
            else -> {
                (target as? RechargePageHolder)?.also {
                    it.imageReference.get()?.also {v->
                        if (v.isShown){
                            // The countdown is not restarted while it runs or waits out its start
                            // delay. Reading countdownLazy.value creates the countdown on first
                            // use, even on the cancel path.
                            if (!it.countdownLazy.value.isStarted){
                                it.countdownLazy.value.start()
                            }
                        } else {
                            it.countdownLazy.value.cancel()
                        }
                    }
                }
            }
        }
    }
}
