package com.fenlevel.video

import recommend.RecommendCallback
import java.lang.ref.WeakReference

/**
 * When the episode set reloaded for an unclaimed reward has not brought a page up in time, the
 * player goes on to the recommendation, unless it has gone.
 */
class RecommendTimeoutRunnable(
    private val holderRef: WeakReference<VideoActivityViewHolder>,
    private val callbackRef: WeakReference<RecommendCallback?>,
) : Runnable {
    override fun run() {
        holderRef.get()?.tryGoToRecommendInternal(callbackRef.get())
    }
}
