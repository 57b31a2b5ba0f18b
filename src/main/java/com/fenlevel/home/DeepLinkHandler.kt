/*
 * The app's side of a deep link once it is known (AppsFlyer's listener is
 * com.tormelin.analytics.appsflyer.DeepLinkHandler): the code a link's SDK is reported under, which of
 * a link's texts is its URL, the report of a handled link, and the link of a cold launch.
 * The code names no server path for the report: it goes out as a tracking event.
 */
package com.fenlevel.home

import android.app.Activity
import analytics.AppLinkData
import app.deeplink.AnalyticsResult
import com.alibaba.fastjson.JSONObject
import com.tormelin.advertise.AdSdkType
import java.lang.ref.WeakReference
import track.TrackUtils
import upload.DeepLinkUploadCallback

object DeepLinkHandler {
    /** The SDK a link is credited to when it names none. */
    @JvmField
    val defaultSdk: AdSdkType = AdSdkType.APPSFLYER

    /**
     * The code sent for a link of SDK [type] (an AdSdkType ordinal): AppsFlyer 1, Google 3, Facebook 10,
     * one more once the server has resolved the link ([resolved]), as DeepLinkDispatcher's 3/4 and 10/11;
     * a link read from the clipboard is 12; an unknown SDK 0.
     */
    fun mapSdkToCode(type: Int, resolved: Boolean, fromClipboard: Boolean): Int {
        if (fromClipboard) return 12
        val base = when (type) {
            AdSdkType.APPSFLYER.ordinal -> 1
            AdSdkType.GOOGLE.ordinal -> 3
            AdSdkType.FACEBOOK.ordinal -> 10
            else -> return 0
        }
        return if (resolved) base + 1 else base
    }

    /** The link's URL; with [preferSource] its source (AppsFlyer's click event) when it has one. */
    fun selectLinkUrl(linkData: AppLinkData, preferSource: Boolean): String? =
        if (preferSource && !linkData.source.isNullOrEmpty()) linkData.source else linkData.link ?: linkData.source

    /** Reports a handled link: what it resolved to, its URL and SDK, when and whether it opened; then runs [callback]. */
    fun uploadDeepLink(
        result: AnalyticsResult?,
        url: String?,
        type: Int,
        time: Long,
        opened: Boolean,
        callback: DeepLinkUploadCallback
    ) {
        val params = JSONObject()
        params["series_id"] = result?.id
        params["action"] = result?.action
        params["link"] = url
        params["sdk"] = type
        params["time"] = time
        params["opened"] = opened
        params["source"] = callback.source
        TrackUtils.reportEvent("deep_link", params)
        callback.run()
    }

    /** A cold launch of [activity]: its intent's link opens when this is also the first launch. */
    fun handleAppLaunch(activity: Activity, firstLaunch: Boolean) =
        DeepLinkHelper.launch1202Deeplink(WeakReference(activity), firstLaunch, true)
}
