package com.fenlevel.zone.ndaction

import android.content.Context
import app.ads.AdListener2

/** Shows the ads of an ad request as an ad action under the request's strategy id. */
object AdShower {
    @JvmStatic
    fun show(context: Context?, request: AdRequest, listener: AdListener2?) {
        val strategy = AdStrategy(request.adList)
        strategy.sceneId = request.strategyId
        AdActionHelper.showAd(context, strategy, listener)
    }
}
