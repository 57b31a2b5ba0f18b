/*
 * Load callback for rewarded ads. A failure calls c_2.i, then hands the optional callback an
 * AdError2 tagged ADMOB and REWARDED_VIDEO, with the SDK's code, message and response info. A
 * success goes straight to RewardedImpl.reportLoaded, which builds the slot and calls onReady.
 * That function uses callback!!, so a load that succeeds while the callback is null throws there.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import advertise.AdError2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.fenlevel.advertise.AdvertiseHelper

class RewardedAdListener(
    private val extras: Bundle?,
    private val adUnitId: String?,
    private val callback: AdCallback?,
    private val loader : RewardedImpl
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        c_2.i(extras, error, adUnitId, callback)
        callback?.onFailed(
            AdError2(
                AdSdkType.ADMOB,
                AdType.REWARDED_VIDEO,
                AdvertiseHelper.defaultText,
                adUnitId,
                error.code,
                error.message,
                error.responseInfo,
            )
        )
    }

    override fun onAdLoaded(ad: RewardedAd) {
        RewardedImpl.reportLoaded(extras, ad, callback, adUnitId)
    }
}
