package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenlevel.advertise.AdvertiseHelper

/**
 * 插屏广告: holds the INTERSTITIAL loader built with AdLoadHandler(2). Its companion wraps a loaded
 * InterstitialAd in an AdmobInterstitial and hands it to the callback's onReady.
 */
class InterstitialImpl {

    val adLoader = AdLoaderWrapper(AdType.INTERSTITIAL, AdLoadHandler(2))

    companion object {
        fun reportLoaded(extras: Bundle?, ad: InterstitialAd, callback: AdCallback?, adUnitId: String?) {
            c_2.j(extras, ad.adUnitId, ad.responseInfo, callback)
            callback!!.onReady(
                AdmobInterstitial().apply {
                    sdkType = AdSdkType.ADMOB
                    adType = AdType.INTERSTITIAL
                    appId = AdvertiseHelper.defaultText
                    this.adUnitId = adUnitId
                    interstitialAd = ad
                    adapterClassName = ad.responseInfo?.mediationAdapterClassName
                    loadTime = System.currentTimeMillis()
                }
            )
        }
    }
}
