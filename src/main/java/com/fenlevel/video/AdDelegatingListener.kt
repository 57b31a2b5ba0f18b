/*
 * Forwards ad callbacks to an optional delegate and adds its own steps. On load it stores the ad
 * in the base class's adInfo. On reward it also queues a kind 1 RefreshTask on the holder's view
 * model, if the holder still exists. On close the base class handling runs before the delegate's.
 */
package com.fenlevel.video

import com.fenlevel.zone.ndaction.BaseAdListener as AdEventListener
import advertise.AdError2 as AdError
import advertise.AdInfo
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.zone.ndaction.BaseAdListener
import java.lang.ref.WeakReference

class AdDelegatingListener(
    val delegate: AdEventListener?,
    val holderRef: WeakReference<VideoActivityViewHolder>,
    callbackRef: WeakReference<VideoActivityViewHolder>
) : BaseAdListener(2,callbackRef) {

    override fun onAdLoaded(advertise: AdInfo) {
        adInfo = advertise
        delegate!!.onAdLoaded(advertise)
    }

    override fun onAdRewarded(adInfo: AdInfo) {
        delegate!!.onAdRewarded(adInfo)

        holderRef.get()?.let { holder ->
            val sc = holder.mVideoViewModel
            // The refresh runs through the view model's asyncCall, not directly on this callback's
            // thread.
            sc.asyncCall(RefreshTask(sc, 1))
        }
    }

    override fun onFailed(adError: AdError) {
        delegate?.onFailed(adError)
    }

    override fun onAdEvent(adEventRespVo: AdEventRespVo?) {
        delegate?.onAdEvent(adEventRespVo)
    }

    override fun onAdClose() {
        super.onAdClose()
        delegate?.onAdClose()
    }
}
