package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.fenlevel.advertise.AdvertiseHelper

/**
 * 激励视频
 *
 */
class RewardedImpl {
    /**
     * Loader for REWARDED_VIDEO built with AdLoadHandler(0).
     */
    val adLoader = AdLoaderWrapper(AdType.REWARDED_VIDEO, AdLoadHandler(0))

    companion object {
        // Calls c_2.j before onReady, the reverse of the rewarded interstitial listener, then
        // wraps the RewardedAd in a RewardedAdSlot of kind 1 so the slot casts ad to RewardedAd;
        // loadTime starts its 4-hour expiry.
        fun reportLoaded(extras: Bundle?, ad: RewardedAd, callback: AdCallback?, adUnitId: String?) {
            c_2.j(extras, ad.adUnitId, ad.responseInfo, callback)
            // The callback must be non-null here, because !! throws NullPointerException
            // otherwise.
            callback!!.onReady(
                RewardedAdSlot(1).apply {
                    sdkType = AdSdkType.ADMOB
                    adType = AdType.REWARDED_VIDEO
                    appId = AdvertiseHelper.defaultText
                    this.adUnitId = adUnitId
                    this.ad = ad
                    this.adapterClassName = ad.responseInfo?.mediationAdapterClassName
                    loadTime = System.currentTimeMillis()
                }
            )
        }
    }
}
