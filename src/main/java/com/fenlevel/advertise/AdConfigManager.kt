package com.fenlevel.advertise

/**
 * The ad config in force. An applied candidate's ads are preloaded.
 */
object AdConfigManager {
    @JvmStatic
    var current: AdCandidate? = null
        private set

    @JvmStatic
    fun applyConfig(candidate: AdCandidate, isCleanAds: Boolean) {
        current = candidate
        AdvertisePrepareHelper.preloadByGroup(candidate, isCleanAds)
    }
}
