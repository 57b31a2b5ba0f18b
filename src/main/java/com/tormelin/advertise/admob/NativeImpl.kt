/*
 * Starts one AdMob native ad load. It builds a NativeAdSlot describing the request and registers
 * `U(7, ...)` as the native-ad receiver and NativeAdLoadListener for lifecycle events. The request
 * is an AdManagerAdRequest with default native options.
 */
package com.tormelin.advertise.admob

import android.content.Context
import android.os.Bundle
import com.applovin.impl.U
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.fenlevel.advertise.AdvertiseHelper
import advertise.AdCallback

object NativeImpl {
    fun loadNativeAd(context: Context, adUnitId: String?, extras: Bundle?, listener: AdCallback?) {
        // Uses the application context so the loader does not keep the calling activity alive.
        val applicationContext: Context = context.applicationContext
        // A null `adUnitId` throws here, before any slot or listener exists.
        val builder = AdLoader.Builder(applicationContext, adUnitId!!)
        // One slot is shared by the native ad callback and the ad listener
        val adSlot = NativeAdSlot().apply {
            // `loadTime` records when the request started, and `shownTime` starts at 0.
            loadTime = System.currentTimeMillis()
            sdkType = AdSdkType.ADMOB
            this.appId = AdvertiseHelper.defaultText
            this.adUnitId = adUnitId
            adType = AdType.NATIVE
            shownTime = 0
        }
        builder
            .forNativeAd(U(7, extras, adUnitId, listener, adSlot))
            .withAdListener(NativeAdLoadListener(extras, adUnitId, listener, adSlot))
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            .apply {
                // Exceptions from `loadAd` are only printed, and the listener receives no failure
                // for them.
                try {
                    loadAd(AdManagerAdRequest.Builder().build())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
    }
}
