package com.fenlevel.splash

import advertise.AdError2
import advertise.AdInfo
import app.ads.AdListener2
import app.view.cache.EventBus
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import consent.ConsentListener
import java.lang.ref.WeakReference

/**
 * The splash ad of the open-screen strategy, shown once consent is settled (or at once, after a
 * short delay, when no consent is asked). When the ad closes or fails, the splash screen goes on at
 * once; if it never answers, the splash timeout that was set with the strategy does.
 */
class SplashCallback(
    private val fragmentRef: WeakReference<SimpleSplashFragment>,
    private val adStrategy: AdStrategy
) : ConsentListener, AdListener2, Runnable {

    override fun onConsentResult(requestTime: Long, consentShown: Boolean) {
        schedule(0L, consentShown)
    }

    /** Shows the ad after [delayMillis] on the main thread. */
    fun schedule(delayMillis: Long, consentShown: Boolean) {
        EventBus.mainHandler.postDelayed(this, delayMillis)
    }

    override fun run() {
        val fragment = fragmentRef.get() ?: return
        AdActionHelper.showAd(fragment.activity, adStrategy, this)
    }

    override fun onAdClose() {
        fragmentRef.get()?.scheduleTimeout(0L, false)
    }

    override fun onAdLoaded(createInContainer: AdInfo?) {}

    override fun onAdFailed(createInContainer: AdInfo?) = onAdClose()

    /** The flow's failure (NdActionAdLoader.onFailed). */
    override fun onAdRewarded(createInContainer: AdError2?) = onAdClose()

    override fun onAdEvent(createInContainer: AdEventRespVo?) {}
}
