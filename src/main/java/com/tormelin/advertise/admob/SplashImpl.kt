/*
 * Holds the SPLASH loader built with AdLoadHandler(1). Its companion turns a loaded AppOpenAd into
 * an AppOpenSlot carrying the ad, unit id, mediation adapter class name and load time. It calls
 * c_2.j first and then passes the slot to the callback's onReady.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenlevel.advertise.AdvertiseHelper

/**
 * 开屏广告
 */
class SplashImpl {

    val adLoader = AdLoaderWrapper(AdType.SPLASH, AdLoadHandler(1))

    companion object {
        fun reportLoaded(extras: Bundle?, ad: AppOpenAd, callback: AdCallback?, adUnitId: String?) {
            c_2.j(extras, ad.adUnitId, ad.responseInfo, callback)
            // The callback must be non-null here, because !! throws NullPointerException
            // otherwise.
            callback!!.onReady(
                 AppOpenSlot().apply {
                     sdkType = AdSdkType.ADMOB
                     appId = AdvertiseHelper.defaultText
                     this.adUnitId = adUnitId
                     adType = AdType.SPLASH
                     this.ad = ad
                     adapterClassName = ad.responseInfo?.mediationAdapterClassName
                     loadTime = System.currentTimeMillis()
                 }
            )
        }
    }
}
