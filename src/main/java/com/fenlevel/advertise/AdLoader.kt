package com.fenlevel.advertise

/**
 * Loads the ads of a candidate ahead of their show (AdvertisePrepareHelper's preload).
 */
object AdLoader {
    @JvmStatic
    fun load(candidate: AdCandidate, isCleanAds: Boolean) {
        AdvertisePrepareHelper.preloadByGroup(candidate, isCleanAds)
    }
}
