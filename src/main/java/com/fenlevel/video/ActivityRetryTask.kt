package com.fenlevel.video

import com.fenlevel.video.adapter.VideoPageData

/**
 * Posted a moment after the inter-screen ad between episodes was rewarded (mode 0) or closed
 * (mode 1): the player goes on past the ad page, or plays on where it was.
 */
class ActivityRetryTask(private val holder: VideoActivityViewHolder, private val mode: Int) : Runnable {
    override fun run() {
        if (holder.activity.isFinishing) return
        val page = holder.currentHolder?.data as VideoPageData?
        val onAdPage = page?.episItem?.isInterAd == true
        if (onAdPage) holder.playNext() else holder.resumePlayer()
    }
}
