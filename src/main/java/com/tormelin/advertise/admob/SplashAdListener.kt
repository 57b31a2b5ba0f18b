/*
 * Load callback for app-open ads used as splash ads. A failure calls c_2.i, then hands the
 * optional callback an AdError2 tagged ADMOB and SPLASH, with the SDK's code, message and response
 * info. A success goes to SplashImpl.reportLoaded, which wraps the ad and requires a non-null
 * callback.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import advertise.AdError2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenlevel.advertise.AdvertiseHelper

class SplashAdListener(
    private val extras: Bundle?,
    private val adUnitId: String?,
    private val callback: AdCallback?,
    private val loader : SplashImpl
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        c_2.i(extras, error, adUnitId, callback)
        callback?.onFailed(
            AdError2(
                AdSdkType.ADMOB,
                AdType.SPLASH,
                AdvertiseHelper.defaultText,
                adUnitId,
                error.code,
                error.message,
                error.responseInfo,
            )
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        SplashImpl.reportLoaded(extras, ad, callback, adUnitId)
    }
}
