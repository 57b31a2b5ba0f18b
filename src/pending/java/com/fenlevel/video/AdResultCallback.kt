package com.fenlevel.video

import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import app.ads.AdListener2
import com.fenlevel.network.data.AdEventRespVo
import java.lang.ref.WeakReference

/**
 * Hands the player's ad action to its caller's callback while the player and its activity are
 * still there: a flow that failed (onAdRewarded with the error, as NdActionAdLoader reports it)
 * and the ad's close.
 */
class AdResultCallback(
    private val callback: AdCallback?,
    private val holderRef: WeakReference<VideoActivityViewHolder>,
    private val activityRef: WeakReference<VideoPlayerActivity>,
) : AdListener2 {
    private val alive: Boolean
        get() = holderRef.get() != null && activityRef.get()?.isFinishing == false

    override fun onAdLoaded(createInContainer: AdInfo) {}

    override fun onAdFailed(createInContainer: AdInfo) {}

    override fun onAdRewarded(createInContainer: AdError2) {
        if (alive) callback?.onFailed(createInContainer)
    }

    override fun onAdEvent(createInContainer: AdEventRespVo) {}

    override fun onAdClose() {
        if (alive) callback?.onClosed(null)
    }
}
