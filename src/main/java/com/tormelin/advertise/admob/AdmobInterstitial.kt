/*
 * Wraps a loaded AdMob InterstitialAd as an InterstitialAd2 and shows it, wiring a
 * FullScreenAdCallback with variant 0 for lifecycle events.
 */
package com.tormelin.advertise.admob

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.applovin.impl.U
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tiktok.appevents.a_2
import advertise.AdInfo
import advertise.InterstitialAd2
import advertise.DelegateAdListener

class AdmobInterstitial : InterstitialAd2() {
    var interstitialAd: InterstitialAd? = null
    override fun isReady(): Boolean {
        return false
    }

    /** Detaches the callbacks and drops the ad. */
    override fun release() {
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd?.onPaidEventListener = null
        interstitialAd = null
    }

    /** Expired once released, or 4 hours after load, like the rewarded slots. */
    override fun isExpired(): Boolean =
        interstitialAd == null || System.currentTimeMillis() - loadTime > 1000L * 60 * 60 * 4

    /**
     * Requires `interstitialAd` to be non-null, or the `!!` throws before the try block. The
     * callback and paid listener are attached before `show` so no early event is missed. A throw
     * from `show` is printed and reported to the callback as a failure to show.
     */
    override fun show(activity: Activity, bundle: Bundle, listener: DelegateAdListener) {
        if (a_2.c) {
            Toast.makeText(activity, interstitialAd!!.responseInfo.mediationAdapterClassName, Toast.LENGTH_SHORT).show()
        }

        val adInfo = AdInfo(this)
        interstitialAd!!.fullScreenContentCallback = FullScreenAdCallback(listener, adInfo, bundle, this, 0)
        interstitialAd!!.setImmersiveMode(true)
        interstitialAd!!.onPaidEventListener = U(6, bundle, this, listener, adInfo)
        try {
            interstitialAd!!.show(activity)
        } catch (e: Throwable) {
            e.printStackTrace()
            interstitialAd?.fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, e.message ?: e.toString(), MobileAds.ERROR_DOMAIN)
            )
        }
    }
}
