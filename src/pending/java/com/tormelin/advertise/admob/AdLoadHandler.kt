/*
 * The PreloadManager of one AdMob full-screen format, chosen by kind: 0 rewarded ads, 1 app open
 * (splash) ads, 2 interstitials. The preload id is the ad unit id, as AdvertiseImpl polls it.
 */
package com.tormelin.advertise.admob

import com.google.android.gms.ads.appopen.AppOpenAdPreloader
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.gms.ads.rewarded.RewardedAdPreloader

class AdLoadHandler(private val kind: Int) : PreloadManager {

    /** The number of preloaded ads ready for the unit. */
    override fun getPreloadStatus(adUnitId: String): Int = when (kind) {
        0 -> RewardedAdPreloader.getNumAdsAvailable(adUnitId)
        1 -> AppOpenAdPreloader.getNumAdsAvailable(adUnitId)
        else -> InterstitialAdPreloader.getNumAdsAvailable(adUnitId)
    }

    override fun preload(adUnitId: String, preloadConfig: PreloadConfiguration, adListener: PreloadListener) {
        when (kind) {
            0 -> RewardedAdPreloader.start(adUnitId, preloadConfig, adListener)
            1 -> AppOpenAdPreloader.start(adUnitId, preloadConfig, adListener)
            else -> InterstitialAdPreloader.start(adUnitId, preloadConfig, adListener)
        }
    }

    override fun cancel(adUnitId: String) {
        when (kind) {
            0 -> RewardedAdPreloader.destroy(adUnitId)
            1 -> AppOpenAdPreloader.destroy(adUnitId)
            else -> InterstitialAdPreloader.destroy(adUnitId)
        }
    }
}
