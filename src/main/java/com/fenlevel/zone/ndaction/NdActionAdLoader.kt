package com.fenlevel.zone.ndaction

import advertise.AdError2
import advertise.AdInfo
import advertise.AdManager2
import advertise.AdRequest2
import advertise.AdUnit
import advertise.RewardShowListener
import analytics.Analytics
import android.os.Bundle
import app.ads.AdListener2
import app.view.cache.ActivityStack
import app.view.cache.EventBus

/**
 * The show side of an ad action (AdManager2.show's listener): hands the action's listener a failure
 * of the flow, once, marking the strategy finished; the earned reward (as onAdLoaded, the watched
 * ad); and the close of the ad. The debug screen's test ad (DispatchRunnable kind 17) loads through it
 * and is then shown to it.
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

    /** The shown ad's events (admob_ad_open_success, admob_reward_earn, admob_ad_close …) go to the analytics services. */
    override fun onEvent(event: String?, params: Bundle?) {
        Analytics.getInstance().onEvent(EventBus.context, event, params)
    }

    /** Preloads the ad that info names into the ad cache. */
    fun load(info: AdInfo) = AdManager2.preload(null, listOf(requestOf(info)), 0, false)

    /** Shows that ad on the top activity, from the cache or else loaded now; nothing without one. */
    fun show(info: AdInfo) {
        val activity = ActivityStack.getInstance().items.lastOrNull() ?: return
        AdManager2.show(activity, listOf(requestOf(info)), null, this, null)
    }

    private fun requestOf(info: AdInfo) = AdRequest2().also {
        it.sdkType = info.sdkType
        it.adType = info.adType
        it.gdsId = info.adKey
    }
}
