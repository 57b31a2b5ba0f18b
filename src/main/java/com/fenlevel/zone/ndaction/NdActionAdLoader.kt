package com.fenlevel.zone.ndaction

import advertise.AdError2
import app.ads.AdListener2

/**
 * The show side of an ad action: hands a failure of the flow to the action's listener, once, and
 * marks the strategy finished.
 */
class NdActionAdLoader(val listener: AdListener2?, val executeData: AdStrategy) {
    fun onFailed(error: AdError2) {
        if (executeData.finished) return
        executeData.finished = true
        listener?.onAdRewarded(error)
    }
}
