/*
 * Load and click events of a banner that configAdvertise put into a container. Loaded: the
 * adapter is recorded and c_2.j told before the listener hears onLoaded; failed: c_2.i, then an
 * AdError2 tagged ADMOB and BANNER.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import advertise.RewardAdCallback
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenlevel.advertise.AdvertiseHelper

class BannerAdListener(
    private val extras: Bundle?,
    private val adView: AdView,
    private val listener: AdCallback?,
    private val adInfo: AdInfo,
    private val adUnitId: String?,
) : AdListener() {

    override fun onAdLoaded() {
        val responseInfo = adView.responseInfo
        adInfo.source = responseInfo?.mediationAdapterClassName
        c_2.j(extras, adUnitId, responseInfo, listener)
        if (listener is RewardAdCallback) {
            listener.onLoaded(adInfo)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        c_2.i(extras, error, adUnitId, listener)
        listener?.onFailed(
            AdError2(AdSdkType.ADMOB, AdType.BANNER, AdvertiseHelper.defaultText, adUnitId, error.code, error.message, error.responseInfo)
        )
    }

    override fun onAdClicked() {
        listener?.onClicked(adInfo)
    }

    override fun onAdImpression() {
        if (listener is RewardAdCallback) {
            listener.onImpression(adInfo)
        }
    }
}
