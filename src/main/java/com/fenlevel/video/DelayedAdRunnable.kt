package com.fenlevel.video

import com.fenlevel.zone.ndaction.AdRequest
import java.lang.ref.WeakReference

/**
 * Shows the player's ad a moment later (a cached ad was at hand), unless the player has gone.
 */
class DelayedAdRunnable(
    private val holderRef: WeakReference<VideoActivityViewHolder>,
    private val request: AdRequest,
    private val callback: AdCallback?,
) : Runnable {
    override fun run() {
        holderRef.get()?.showAd(request, callback)
    }
}
