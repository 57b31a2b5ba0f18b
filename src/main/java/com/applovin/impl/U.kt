/*
 * The Google ads listeners of the AdMob slots, chosen by kind:
 * 6, 8, 9  the paid event of a shown interstitial (AdmobInterstitial), rewarded interstitial or
 *          rewarded ad (RewardedAdSlot): the revenue is logged with the ad's response and put in
 *          the shown ad's params;
 * 7        a native ad loaded for a NativeAdSlot (NativeImpl): the slot keeps it, its paid events
 *          go to a PaidEventHandler and the listener gets the slot as ready.
 */
package com.applovin.impl

import advertise.AdCallback
import advertise.AdInfo
import android.os.Bundle
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.advertise.AdvertiseHelper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.tormelin.advertise.admob.AdmobInterstitial
import com.tormelin.advertise.admob.NativeAdSlot
import com.tormelin.advertise.admob.PaidEventHandler
import com.tormelin.advertise.admob.RewardedAdSlot

class U(
    @JvmField val kind: Int,
    @JvmField val extras: Bundle?,
    @JvmField val owner: Any?,
    @JvmField val listener: Any?,
    @JvmField val adInfo: Any?
) : OnPaidEventListener, NativeAd.OnNativeAdLoadedListener {

    override fun onPaidEvent(adValue: AdValue) {
        val info = adInfo as AdInfo
        val responseInfo: ResponseInfo? = when (kind) {
            6 -> (owner as AdmobInterstitial).interstitialAd?.responseInfo
            8 -> ((owner as RewardedAdSlot).ad as RewardedInterstitialAd?)?.responseInfo
            else -> ((owner as RewardedAdSlot).ad as RewardedAd?)?.responseInfo
        }
        c_2.l(extras, info.adKey, adValue, responseInfo, listener as AdCallback?)
        info.params = AdvertiseHelper.buildAdValueMap(info, adValue, responseInfo)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val slot = adInfo as NativeAdSlot
        slot.nativeAd = nativeAd
        nativeAd.setOnPaidEventListener(PaidEventHandler(extras, owner, nativeAd, listener, slot))
        (listener as AdCallback?)?.onReady(slot)
    }
}
