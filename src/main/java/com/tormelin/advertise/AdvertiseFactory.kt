/*
 * AdvertiseGroupImpl drives the loaded ad SDKs as one: a request or a view goes to the SDK it
 * names, start-up, preloads and the test screen to every SDK, and a cache hit in any counts.
 */
package com.tormelin.advertise

import advertise.AdCallback
import advertise.AdListener2
import advertise.AdUnit
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Holds AdvertiseGroupImpl, which presents a list of AdvertiseApi as one. A call that names an SDK
 * goes to the first entry whose getSupportSdk equals it, and returns false or does nothing when no
 * entry matches. init, registerWebView, startTestAd and destroy go to every entry in list order.
 * isSupport and existCache ask the entries in turn. The list passed in is kept as it is, so
 * getApis and getAdSources hand out that same list.
 */
object AdvertiseFactory {
    class AdvertiseGroupImpl(private val apis: ArrayList<AdvertiseApi>) : AdvertiseApi {
        /** Told when the user's consent changes. */
        var gdprUpdate: Any? = null
            private set

        fun getApis(): ArrayList<AdvertiseApi> = apis

        fun setGDPRUpdate(listener: Any?) {
            gdprUpdate = listener
        }

        /**
         * When two entries report the same SDK, only the first of them is ever asked.
         */
        private fun apiFor(adSdkType: AdSdkType?): AdvertiseApi? = apis.firstOrNull { it.getSupportSdk() == adSdkType }

        /**
         * Returns the SDK of the first entry, or NONE when the list is empty. A group with several
         * entries therefore reports only its first SDK here.
         */
        override fun getSupportSdk(): AdSdkType = apis.firstOrNull()?.getSupportSdk() ?: AdSdkType.NONE

        /**
         * The answer is true as soon as one entry supports the pair. Requests are still routed by
         * SDK type, so this can be true for a type that apiFor would send elsewhere.
         */
        override fun isSupport(adSdkType: AdSdkType?, adType: AdType): Boolean =
            apis.any { it.isSupport(adSdkType, adType) }

        override fun init(context: Context, advertiseInitListener: AdListener2) {
            // Every entry gets the same listener. If one entry's init throws, the loop stops and
            // the entries after it are never started.
            for (api in apis) api.init(context, advertiseInitListener)
        }

        override fun <T : AdUnit> requestAdvertise(
            context: Context,
            adSdkType: AdSdkType,
            adType: AdType,
            adUnitId: String,
            data: Bundle?,
            advertiseListener: AdCallback,
        ): Boolean = apiFor(adSdkType)?.requestAdvertise<T>(context, adSdkType, adType, adUnitId, data, advertiseListener) ?: false

        override fun <T : AdCallback> configAdvertise(
            viewGroup: ViewGroup,
            adSdkType: AdSdkType,
            adType: AdType,
            adUnitId: String,
            data: Bundle,
            listener: T,
        ): Boolean = apiFor(adSdkType)?.configAdvertise(viewGroup, adSdkType, adType, adUnitId, data, listener) ?: false

        override fun startPreloadAdvertise(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?, data: Bundle?) {
            apiFor(adSdkType)?.startPreloadAdvertise(adSdkType, adType, adUnitId, data)
        }

        override fun cancelPreloadAdvertise(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?, data: Bundle?) {
            apiFor(adSdkType)?.cancelPreloadAdvertise(adSdkType, adType, adUnitId, data)
        }

        /**
         * any stops at the first true. With entries [ADMOB, MAX] and a hit in ADMOB, MAX's
         * existCache is never called.
         */
        override fun existCache(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?): Boolean =
            apis.any { it.existCache(adSdkType, adType, adUnitId) }

        override fun registerWebView(webView: WebView) {
            for (api in apis) api.registerWebView(webView)
        }

        override fun startTestAd() {
            for (api in apis) api.startTestAd()
        }

        override fun destroy() {
            for (api in apis) api.destroy()
        }

        companion object {
            /** The SDKs of a group; none without one. */
            @JvmStatic
            fun getAdSources(group: AdvertiseGroupImpl?): List<AdvertiseApi> = group?.apis ?: emptyList()
        }
    }
}
