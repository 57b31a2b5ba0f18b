/*
 * Fetches the Google advertising ID, caches it in ApplicationInit.cachedValue, and reports an
 * analytics event. The event holds the elapsed time since the constructor's start time and whether
 * Play services are available. IdfaLoader.adIdDeferred is set to null when invoke finishes.
 */
package com.fenlevel

import analytics.Logger
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GoogleApiAvailability

internal class LoadGoogleIdLambda(
    private val applicationInit: ApplicationInit,
    private val time: Long
) {
    suspend operator fun invoke() {
        var advertisingIdInfo: AdvertisingIdClient.Info? = null
        var adId: String? = ""
        try {
            IdfaLoader.checkTestMode()
            try {
                try {
                    advertisingIdInfo =
                        AdvertisingIdClient.getAdvertisingIdInfo(applicationInit)
                } catch (e: Throwable) {
                    Logger.reportCrash(5, e)
                }
                adId = advertisingIdInfo?.getId()
                // A null ID, from a failed lookup or a missing value, is cached as an empty
                // string.
                ApplicationInit.cachedValue = if (adId != null) adId else ""
                val endTime = System.currentTimeMillis()
                val info: ApplicationInit = applicationInit
                val i = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(info)
                val jSONObject = JSONObject()
                jSONObject.put("type", "gaid")
                // With a start time of 1000 and an end time of 1350, the value is "350".
                jSONObject.put("getTotalTime", (endTime - time).toString())
                // A result of 0 is ConnectionResult.SUCCESS, so any other status records false.
                jSONObject.put("googleServiceAvailable", (i == 0))
                Logger.reportEvent2("AppInfo", jSONObject)
            } catch (th: Throwable) {
            }
        } catch (th: Throwable) {
            IdfaLoader.adIdDeferred = null
        }
        IdfaLoader.adIdDeferred = null
    }
}
