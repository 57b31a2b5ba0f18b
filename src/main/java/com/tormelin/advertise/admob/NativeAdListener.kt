/*
 * Receives a loaded NativeAdvertise and places it into a container held only weakly, so a
 * discarded screen can still be freed. `onReady` adds a NativeAdWrapView and renders into it only
 * when the view's activity is alive; otherwise it calls `onPrepare`. Impression, revenue
 * (onExpired) and click are forwarded only when the wrapped listener is a RewardAdCallback. Close,
 * load, reward and event callbacks are ignored.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import android.view.ViewGroup
import com.tormelin.advertise.admob.view.NativeAdWrapView
import com.facebook.appevents.g_2
import advertise.AdCallback
import advertise.AdInfo
import advertise.AdUnit
import advertise.AdError2 as AdvertiseError
import advertise.NativeAd as NativeAdvertise
import advertise.RewardAdCallback
import java.lang.ref.WeakReference

class NativeAdListener(
    val containerRef: WeakReference<ViewGroup>,
    val listener: AdCallback?,
    val bundle: Bundle?,
) : RewardAdCallback {
    fun onClosed(advertiseInfo: AdInfo?) {

    }

    override fun onImpression(advertiseInfo: AdInfo) {
        if (listener is RewardAdCallback) {
            listener.onImpression(advertiseInfo)
        }
    }

    override fun onFailed(error: AdvertiseError) {
        // Throws if this listener was built with a null callback.
        listener!!.onFailed(error)
    }

    override fun onLoaded(advertiseInfo: AdInfo?) {

    }

    override fun onEvent(key: String?, value: Bundle?) {
    }

    override fun onExpired(advertiseInfo: AdInfo) {
        if (listener is RewardAdCallback) {
            listener.onExpired(advertiseInfo)
        }
    }

    override fun onClicked(advertiseInfo: AdInfo) {
        if (listener is RewardAdCallback) {
            listener.onClicked(advertiseInfo)
        }
    }

    override fun onRewardEarned(advertiseInfo: AdInfo) {
    }

    override fun onReady(advertise: AdUnit) {
        val advertiseResult = advertise as NativeAdvertise
        // Null once the container has been garbage collected, in which case nothing is added.
        val container = containerRef.get()
        if (container != null && listener != null) {
            val context = container.context
            val nativeAdView = NativeAdWrapView(context)
            container.addView(nativeAdView)
            // The wrap view is added before this lookup, so `parent` is normally set; rendering
            // happens only for an activity that is neither finishing nor destroyed.
            val previousActivity = if (nativeAdView.parent == null) null else g_2.d(nativeAdView)
            if (previousActivity != null && !previousActivity.isFinishing && !previousActivity.isDestroyed) {
                nativeAdView.nativeAd = advertiseResult
                advertiseResult.render(nativeAdView, bundle)
            } else {
                advertiseResult.onPrepare()
            }
            // `onLoaded` is reported whether the ad was rendered or only prepared.
            (listener as? RewardAdCallback)?.onLoaded(AdInfo(advertiseResult))
        } else {
            // Without a container or listener the ad is prepared but no `onLoaded` is sent.
            advertiseResult.onPrepare()
        }
    }
}
