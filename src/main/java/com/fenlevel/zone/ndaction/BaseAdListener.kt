package com.fenlevel.zone.ndaction

import advertise.AdError2 as AdError
import advertise.AdInfo
import com.fenlevel.network.data.AdEventRespVo
import java.lang.ref.WeakReference

/**
 * Base of an ad listener of one slot: keeps the loaded ad; the other callbacks do nothing unless a
 * subclass overrides them.
 */
abstract class BaseAdListener(@JvmField val slotId: Int, @JvmField val actRef: WeakReference<*>) {
    var adInfo: AdInfo? = null

    open fun onAdLoaded(advertise: AdInfo) {
        adInfo = advertise
    }

    open fun onAdRewarded(adInfo: AdInfo) {
    }

    open fun onFailed(adError: AdError) {
    }

    open fun onAdEvent(adEventRespVo: AdEventRespVo?) {
    }

    open fun onAdClose() {
    }
}
