/*
 * One ad SDK as the app drives it: which SDK it is and what it supports, start-up, loading,
 * showing into a view group, preloading and its cache. Implementations are found through
 * ServiceLoader; AdvertiseFactory.AdvertiseGroupImpl drives them together.
 */
package com.tormelin.advertise

import advertise.AdCallback
import advertise.AdListener2
import advertise.AdUnit
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView

interface AdvertiseApi {
    fun getSupportSdk(): AdSdkType

    fun isSupport(adSdkType: AdSdkType?, adType: AdType): Boolean

    fun init(context: Context, advertiseInitListener: AdListener2)

    fun <T : AdUnit> requestAdvertise(
        context: Context,
        adSdkType: AdSdkType,
        adType: AdType,
        adUnitId: String,
        data: Bundle?,
        advertiseListener: AdCallback,
    ): Boolean

    fun <T : AdCallback> configAdvertise(
        viewGroup: ViewGroup,
        adSdkType: AdSdkType,
        adType: AdType,
        adUnitId: String,
        data: Bundle,
        listener: T,
    ): Boolean

    fun startPreloadAdvertise(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?, data: Bundle?)

    fun cancelPreloadAdvertise(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?, data: Bundle?)

    fun existCache(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?): Boolean

    fun registerWebView(webView: WebView)

    fun startTestAd()

    fun destroy()
}
