package com.fenlevel.video

import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import advertise.AdLoader2
import advertise.AdRequest2
import advertise.AdUnit
import advertise.InterstitialAd2
import android.os.Bundle
import app.view.cache.EventBus

/**
 * AdLoader2's callback for the one SDK request that AdLoadTask starts, made with the loader, the
 * request, its start time and its extras. The reply closes that load through the loader's notify
 * methods (which clear pendingConfig, so the armed timer stays silent); a failure kicks the queue
 * again. An ad that arrives after its request stopped being the one in flight (it timed out) is
 * kept in the loader's cache for a later request.
 */
class LoadCallback(
    @JvmField val loader: AdLoader2,
    @JvmField val request: AdRequest2,
    @JvmField val startTime: Long,
    @JvmField val extras: Bundle?,
) : AdCallback {
    override fun onReady(advertise: AdUnit?) {
        val ad = advertise as InterstitialAd2
        if (loader.pendingConfig !== request) {
            loader.cacheStore.pushAndTrim(ad)
            return
        }
        loader.notifyLoadSuccess(ad)
    }

    override fun onFailed(error: AdError2?) {
        if (loader.pendingConfig !== request) return
        loader.notifyLoadFailed(error)
        EventBus.cancel(loader.timeoutTask)
        EventBus.postDelayed(loader.timeoutTask, 100)
    }

    override fun onClicked(data: AdInfo?) {
    }

    /** The load's events go to the loader's listener, which hands them to the logger it was made with. */
    override fun onEvent(event: String?, params: Bundle?) {
        loader.listener?.onEvent(event, params)
    }
}
