/*
 * Returns a lazily requested value chosen by kind. Kind 0 wraps the activity in a
 * VideoPlayerDelegate, 1 yields a player, and 2 creates the view model. Any other kind treats
 * target as a weak holder reference and schedules a delayed task on it.
 */
package com.fenlevel.video

import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function0
import app.player.VodPlayer
import app.view.cache.EventBus

class WeakCallback(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> VideoPlayerDelegate(target as VideoPlayerActivity)
        // Reuses the static shared player when one exists; otherwise a new VodPlayer is built from
        // the application context rather than from the activity.
        1 -> VideoPlayerActivity.sharedPlayer
            ?: VodPlayer((target as VideoPlayerActivity).applicationContext)
        2 -> (this.target as VideoPlayerActivity).createViewModel(VideoViewModel::class.java) as VideoViewModel
        else -> {
            val weakRef = target as WeakReference<*>
            val holder = weakRef.get() as VideoActivityViewHolder?
            if (holder == null) Unit
            else {
                EventBus.postDelayed(holder.activity, ReferenceTask(0, weakRef), 300L)
                Unit
            }
        }
    }
}
