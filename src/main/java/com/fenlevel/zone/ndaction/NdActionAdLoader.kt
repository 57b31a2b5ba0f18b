package com.fenlevel.zone.ndaction

import advertise.AdError2
import advertise.AdInfo
import advertise.AdUnit
import advertise.RewardShowListener
import app.ads.AdListener2

/**
 * The show side of an ad action (AdManager2.show's listener): hands the action's listener a failure
 * of the flow, once, marking the strategy finished; the earned reward (as onAdLoaded, the watched
 * ad); and the close of the ad.
 */
class NdActionAdLoader(val listener: AdListener2?, val executeData: AdStrategy) : RewardShowListener {
    override fun onFailed(error: AdError2) {
        if (executeData.finished) return
        executeData.finished = true
        listener?.onAdRewarded(error)
    }

    override fun onRewardEarned(data: AdInfo) {
        listener?.onAdLoaded(data)
    }

    override fun onClosed(info: AdInfo) {
        executeData.finished = true
        listener?.onAdClose()
    }

    override fun onReady(advertise: AdUnit) {}

    override fun onClicked(data: AdInfo) {}

    override fun onLoaded(data: AdInfo) {}

    override fun onExpired(data: AdInfo) {}

    override fun onImpression(data: AdInfo) {}
}
