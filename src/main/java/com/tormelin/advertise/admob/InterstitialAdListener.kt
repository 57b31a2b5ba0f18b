/*
 * Load callback for interstitials. A failure calls c_2.i, then hands the callback an AdError2
 * tagged ADMOB and INTERSTITIAL; a success goes to InterstitialImpl.reportLoaded.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import advertise.AdError2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.fenlevel.advertise.AdvertiseHelper

/**
 * Receives the outcome of one AdMob interstitial load and passes it on. It holds the unit id,
 * extras and callback that the load was started with, and forwards them unchanged to both paths.
 */
class InterstitialAdListener(
    private val loader: InterstitialImpl,
    private val extras: Bundle?,
    private val callback: AdCallback?,
    private val adUnitId: String?,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // c_2.i is called before the callback hears onFailed. It also runs when callback is null,
        // in which case onFailed is skipped.
        c_2.i(extras, error, adUnitId, callback)
        callback?.onFailed(
            AdError2(
                AdSdkType.ADMOB,
                AdType.INTERSTITIAL,
                AdvertiseHelper.defaultText,
                adUnitId,
                error.code,
                error.message,
                error.responseInfo,
            )
        )
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // reportLoaded dereferences callback with !!, so a successful load with a null callback
        // throws NullPointerException here.
        InterstitialImpl.reportLoaded(extras, ad, callback, adUnitId)
    }
}
