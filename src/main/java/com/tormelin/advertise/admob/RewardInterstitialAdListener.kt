/*
 * Load callback for a rewarded interstitial ad. On failure it calls c_2.i, then hands the optional
 * callback an AdError2 carrying the SDK's code, message and response info. On success it wraps the
 * ad in a RewardedAdSlot of kind 0, stamped with the load time, passes it to onReady and
 * afterwards calls c_2.j. With a null callback only the c_2 calls run.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import advertise.AdError2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.fenlevel.advertise.AdvertiseHelper

class RewardInterstitialAdListener(
    private val extras: Bundle?,
    private val adType: AdType,
    private val callback: AdCallback?,
    private val adUnitId: String?,
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        c_2.i(extras, error, adUnitId, callback)
        callback?.onFailed(
            AdError2(
                AdSdkType.ADMOB,
                adType,
                AdvertiseHelper.defaultText,
                adUnitId,
                error.code,
                error.message,
                error.responseInfo,
            )
        )
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        callback?.onReady(
            RewardedAdSlot(0).apply {
                sdkType = AdSdkType.ADMOB
                this.appId = AdvertiseHelper.defaultText
                this.adUnitId = this@RewardInterstitialAdListener.adUnitId
                adType = this@RewardInterstitialAdListener.adType
                this.ad = ad
                adapterClassName = ad.responseInfo?.mediationAdapterClassName
                loadTime = System.currentTimeMillis()
            }
        )
        c_2.j(extras, ad.adUnitId, ad.responseInfo, callback)
    }
}
