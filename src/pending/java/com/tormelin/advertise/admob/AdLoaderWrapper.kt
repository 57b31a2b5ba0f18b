/*
 * Starts and stops the preloading of one ad type through its PreloadManager. A request carries the
 * content URL that the caller's data names (AD_CONTENT_URL), as the loads of AdvertiseImpl do.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.tormelin.advertise.AdType

class AdLoaderWrapper(private val adType: AdType, private val manager: PreloadManager) {

    fun startPreload(data: Bundle?, adUnitId: String) {
        val requestBuilder = AdRequest.Builder()
        val contentUrl = data?.getString("AD_CONTENT_URL")
        if (!contentUrl.isNullOrEmpty()) {
            requestBuilder.setContentUrl(contentUrl)
        }
        val config = PreloadConfiguration.Builder(adUnitId).setAdRequest(requestBuilder.build()).build()
        manager.preload(adUnitId, config, PreloadListener(adType))
    }

    fun cancelPreload(adUnitId: String) {
        manager.cancel(adUnitId)
    }
}
