/*
 * Forwards AdMob full-screen lifecycle callbacks to a DelegateAdListener, and `variant` decides
 * which owner type the callback expects. Variant 0 means an AdmobInterstitial, 1 a RewardedAdSlot
 * holding a RewardedInterstitialAd, 2 a RewardedAdSlot holding a RewardedAd, and any other value
 * an AppOpenSlot. Owner and variant must match, or the casts throw ClassCastException. Dismissal
 * and failure first pass the extras, ad unit id and the ad's response info to `c_2` before the
 * listener hears about it. Click and show are forwarded the same way for every variant.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.fenlevel.advertise.AdvertiseHelper
import advertise.AdInfo
import advertise.AdUnit
import advertise.AdError2 as AdvertiseError
import advertise.DelegateAdListener

/**
 * The same `advertiseInfo` is passed to every listener call, so the listener sees one AdInfo per
 * show. `extras` is the bundle that the showing code handed over.
 */
class FullScreenAdCallback(
    val listener: DelegateAdListener,
    val advertiseInfo: AdInfo,
    val extras: Bundle?,
    val owner: AdUnit,
    val variant: Int,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // Every branch ends in `onClicked`; only variants 1 and 2 call the base implementation
        // first.
        when (variant) {
            0 -> {
                listener.onClicked(advertiseInfo)
            }
            1, 2 -> {
                super.onAdClicked()
                listener.onClicked(advertiseInfo)
            }
            else -> {
                listener.onClicked(advertiseInfo)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (variant) {
            0 -> {
                // Throws if the owner is not an AdmobInterstitial, and the `!!` requires that
                // `interstitialAd` is still set when the ad closes.
                val interstitial = owner as AdmobInterstitial
                val adUnitId = interstitial.adUnitId
                c_2.h(extras, adUnitId, interstitial.interstitialAd!!.responseInfo, listener)
                // Only the interstitial path reports `onDismissed` before `onClosed`; the other
                // variants report `onClosed` alone.
                listener.onDismissed(advertiseInfo)
                listener.onClosed(advertiseInfo)
            }
            1 -> {
                val holder = owner as RewardedAdSlot
                val adUnitId = holder.adUnitId
                val rewardedInterstitialAd = holder.ad as RewardedInterstitialAd
                // The response info is read here because the next lines detach this callback and
                // the paid listener from the ad, so it stops reporting events after dismissal.
                c_2.h(extras, adUnitId, rewardedInterstitialAd.responseInfo, listener)
                (holder.ad as RewardedInterstitialAd?)?.fullScreenContentCallback = null
                (holder.ad as RewardedInterstitialAd?)?.onPaidEventListener = null
                // `onClosed` is sent only after the ad's listeners are cleared.
                listener.onClosed(advertiseInfo)
            }
            2 -> {
                val holder = owner as RewardedAdSlot
                val adUnitId = holder.adUnitId
                val rewardedAd = holder.ad as RewardedAd
                c_2.h(extras, adUnitId, rewardedAd.responseInfo, listener)
                (holder.ad as RewardedAd?)?.fullScreenContentCallback = null
                (holder.ad as RewardedAd?)?.onPaidEventListener = null
                listener.onClosed(advertiseInfo)
            }
            else -> {
                // Reached for any variant outside 0..2, for example 3; it needs an AppOpenSlot
                // whose `ad` is non-null.
                val splash = owner as AppOpenSlot
                val adUnitId = splash.adUnitId
                c_2.h(extras, adUnitId, splash.ad!!.responseInfo, listener)
                listener.onClosed(advertiseInfo)
            }
        }
    }

    /**
     * Each branch builds an AdvertiseError from the same AdError, but the sdk type, ad type and
     * message source differ by variant.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (variant) {
            0 -> {
                val interstitial = owner as AdmobInterstitial
                val adUnitId = interstitial.adUnitId
                val responseInfo = interstitial.interstitialAd!!.responseInfo
                c_2.k(extras, adUnitId, responseInfo, adError, listener)
                // Interstitial failures use `adError.toString()` as the message text, not just
                // `adError.message`.
                listener.onFailed(
                    AdvertiseError(
                        AdSdkType.ADMOB,
                        AdType.INTERSTITIAL,
                        AdvertiseHelper.defaultText,
                        interstitial.adUnitId,
                        adError.code,
                        adError.toString(),
                        adError,
                    )
                )
            }
            1 -> {
                val holder = owner as RewardedAdSlot
                val adUnitId = holder.adUnitId
                val rewardedInterstitialAd = holder.ad as RewardedInterstitialAd
                val responseInfo = rewardedInterstitialAd.responseInfo
                c_2.k(extras, adUnitId, responseInfo, adError, listener)

                // Variant 1 takes sdk type and ad type from the slot itself, so the error reflects
                // whatever the slot recorded.
                listener.onFailed(
                    AdvertiseError(
                        holder.sdkType,
                        holder.adType,
                        AdvertiseHelper.defaultText,
                        holder.adUnitId,
                        adError.code,
                        adError.message,
                        adError,
                    )
                )
            }
            2 -> {
                val holder = owner as RewardedAdSlot
                val adUnitId = holder.adUnitId
                val rewardedAd = holder.ad as RewardedAd
                val responseInfo = rewardedAd.responseInfo
                c_2.k(extras, adUnitId, responseInfo, adError, listener)

                // Variant 2 fixes the type to ADMOB and REWARDED_VIDEO whatever the slot holds.
                listener.onFailed(
                    AdvertiseError(
                        AdSdkType.ADMOB,
                        AdType.REWARDED_VIDEO,
                        AdvertiseHelper.defaultText,
                        holder.adUnitId,
                        adError.code,
                        adError.message,
                        adError,
                    )
                )
            }
            else -> {
                val splash = owner as AppOpenSlot
                val adUnitId = splash.adUnitId
                val appOpenAd = splash.ad!!
                val responseInfo = appOpenAd.responseInfo
                c_2.k(extras, adUnitId, responseInfo, adError, listener)
                // App-open failures are reported as AdType.SPLASH, with the `toString()` text as
                // the message.
                listener.onFailed(
                    AdvertiseError(
                        AdSdkType.ADMOB,
                        AdType.SPLASH,
                        AdvertiseHelper.defaultText,
                        splash.adUnitId,
                        adError.code,
                        adError.toString(),
                        adError,
                    )
                )
            }
        }
    }

    /**
     * All variants forward the show event the same way.
     */
    override fun onAdShowedFullScreenContent() {
        when (variant) {
            0, 1, 2 -> {
                listener.onShown(advertiseInfo)
            }
            else -> {
                listener.onShown(advertiseInfo)
            }
        }
    }
}
