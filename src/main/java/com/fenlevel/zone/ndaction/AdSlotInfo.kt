package com.fenlevel.zone.ndaction

import advertise.AdInfo
import android.util.Pair

/**
 * What an ad slot tells the reports about itself (AdStrategy answers it from its entries).
 * AdShareUtils reads the ids under the names positionIdFor, defaultPositionId and extraPair.
 */
interface AdSlotInfo {
    var placementId: String?
    var sceneId: String?
    var sizePair: Pair<String?, String?>?
    var elementId: String?

    fun getAdType(): Int
    fun getElementType(): Int
    fun firstAdId(): String?

    fun positionIdFor(advertise: AdInfo?): String? =
        if (this is AdStrategy) findAdId(advertise) else firstAdId()

    fun defaultPositionId(): String? = firstAdId()

    fun extraPair(): Pair<String?, String?>? = sizePair
}
