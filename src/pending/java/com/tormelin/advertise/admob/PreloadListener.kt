/*
 * Hears one ad type's preloading for an AdLoaderWrapper and logs what becomes of it.
 */
package com.tormelin.advertise.admob

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.preload.PreloadCallbackV2
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.tormelin.advertise.AdType

class PreloadListener(private val adType: AdType) : PreloadCallbackV2() {

    override fun onAdsAvailable(configuration: PreloadConfiguration) {
        Log.d(TAG, "$adType ads preloaded for ${configuration.adUnitId}")
    }

    override fun onAdsExhausted(configuration: PreloadConfiguration) {
        Log.d(TAG, "$adType preloaded ads used up for ${configuration.adUnitId}")
    }

    override fun onAdFailedToPreload(preloadId: String, adError: AdError) {
        Log.e(TAG, "$adType preload failed for $preloadId: ${adError.message}")
    }

    companion object {
        private const val TAG = "AdmobPreload"
    }
}
