package com.fenlevel.advertise

/**
 * The ad config in force. currentVersion names the latest config request; an answer to an older
 * one is dropped. An applied candidate's ads are preloaded.
 */
object AdConfigManager {
    @JvmStatic
    var currentVersion = 0

    @JvmStatic
    var current: AdCandidate? = null
        private set

    @JvmStatic
    fun applyConfig(candidate: AdCandidate, isCleanAds: Boolean) {
        current = candidate
        AdvertisePrepareHelper.preloadByGroup(candidate, isCleanAds)
    }
}
