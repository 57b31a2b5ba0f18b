package com.fenlevel.video

import advertise.AdError2
import advertise.AdInfo
import app.ads.AdListener2
import com.fenlevel.network.data.AdEventRespVo
import java.lang.ref.WeakReference

/**
 * Tells the player's ad action's caller, once, that the action is over while the player and its
 * activity are still there: the ad's close, or a flow that failed (onAdRewarded with the error, as
 * NdActionAdLoader reports it).
 */
class AdResultCallback(
    private val callback: AdCallback?,
    private val holderRef: WeakReference<VideoActivityViewHolder>,
    private val activityRef: WeakReference<VideoPlayerActivity>,
) : AdListener2 {
    private var done = false

    private val alive: Boolean
        get() = holderRef.get() != null && activityRef.get()?.isFinishing == false

    override fun onAdLoaded(createInContainer: AdInfo) {}

    override fun onAdFailed(createInContainer: AdInfo) {}

    override fun onAdRewarded(createInContainer: AdError2) {
        finish()
    }

    override fun onAdEvent(createInContainer: AdEventRespVo) {}

    override fun onAdClose() {
        finish()
    }

    private fun finish() {
        if (done) return
        done = true
        if (alive) callback?.onAdFinished()
    }
}
