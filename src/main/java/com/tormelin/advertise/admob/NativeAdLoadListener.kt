/*
 * AdMob AdListener for one native load. Click, close and impression events go to the slot's
 * `adConfig` with the slot's listener AdInfo. Load failure is passed to `c_2.i` and then reported
 * to the callback as a NATIVE AdvertiseError.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.fenlevel.advertise.AdvertiseHelper
import advertise.AdCallback
import advertise.AdError2 as AdvertiseError

class NativeAdLoadListener(
    val bundle: Bundle?,
    val adUnitId: String,
    val listener: AdCallback?,
    val adInfoHolder: NativeAdSlot,
) :
    AdListener() {
    /**
     * Uses the slot shared with the native-ad callback, so `adConfig` is null until something sets
     * it and the event is then dropped.
     */
    override fun onAdClicked() {
        val adInfo = adInfoHolder
        adInfo.adConfig?.onClicked(adInfo.listener)
    }

    override fun onAdClosed() {
        val adInfo: NativeAdSlot = adInfoHolder
        adInfo.adConfig?.onClosed(adInfo.listener)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        c_2.i(bundle, loadAdError, adUnitId, listener)
        // With a null callback, only the `c_2.i` call records the failure.
        if (listener != null) {
            // The last argument is the load error's response info, not the error object itself.
            listener.onFailed(
                AdvertiseError(
                    AdSdkType.ADMOB,
                    AdType.NATIVE,
                    AdvertiseHelper.defaultText,
                    adUnitId,
                    loadAdError.code,
                    loadAdError.message,
                    loadAdError.responseInfo
                )
            )
        }
    }

    /**
     * An impression is reported as `onImpression` on the slot's config.
     */
    override fun onAdImpression() {
        val adInfo = adInfoHolder
        adInfo.adConfig?.onImpression(adInfo.listener)
    }
}
