/*
 * Holds one loaded full-screen rewarded ad and shows it at most once. kind picks the concrete type
 * kept in ad: 0 means RewardedInterstitialAd and any other value RewardedAd. release, isExpired
 * and show all branch on kind in the same way. show installs a FullScreenAdCallback, a paid-event
 * listener and a RewardEarnedListener that share one AdInfo, then marks the slot as shown; from
 * then on isExpired returns true.
 */
package com.tormelin.advertise.admob

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import advertise.AdError2
import advertise.AdInfo
import advertise.DelegateAdListener
import advertise.InterstitialAd2
import com.applovin.impl.U
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.fenlevel.advertise.AdvertiseHelper
import com.tiktok.appevents.a_2

class RewardedAdSlot(private val kind : Int) : InterstitialAd2() {

    /**
     * Epoch milliseconds set at load; left at 0 it makes isExpired true at once.
     */
    internal var loadTime: Long = 0
    /**
     * Set at the end of show even when the SDK's show threw, so one slot is never shown twice.
     */
    private var showed : Boolean = false
    /**
     * Typed Any so one class can carry either ad type; each branch casts it, and a type that
     * doesn't match kind throws ClassCastException.
     */
    internal var ad: Any? = null

    /**
     * Detaches both callbacks and drops the reference; with a null ad nothing changes.
     */
    override fun release() {
        when(kind) {
            0 -> {
                (ad as RewardedInterstitialAd?)?.let {
                    it.fullScreenContentCallback = null
                    it.setOnPaidEventListener(null)
                    ad = null
                }
            }
            else -> {
                (ad as RewardedAd?)?.let {
                    it.fullScreenContentCallback = null
                    it.setOnPaidEventListener(null)
                    ad = null
                }
            }
        }
    }

    /**
     * Expired once shown, or 4 hours (14,400,000 ms) after load, for either kind.
     */
    override fun isExpired(): Boolean {
        return when(kind) {
            0 -> showed || System.currentTimeMillis() - loadTime > 1000L * 60 * 60 * 4
            else -> showed || System.currentTimeMillis() - loadTime > 1000L * 60 * 60 * 4
        }
    }

    /**
     * A null ad and an already shown slot each fail with code 9997 before anything is set up; a
     * Throwable from the SDK's show becomes failure code 999 with its message.
     */
    override fun show(activity: Activity, data: Bundle?, callback: DelegateAdListener) {
        when(kind) {
            0 -> {
                val rewardInterstitialAd = ad as RewardedInterstitialAd?
                if(null == rewardInterstitialAd) {
                    callback.onFailed(AdError2(sdkType, adType, AdvertiseHelper.defaultText, adUnitId, 9997, "mRewardedAd is null ", Exception("mRewardedAd is null ")))
                    return
                }
                if(showed) {
                    callback.onFailed(AdError2(sdkType, adType, AdvertiseHelper.defaultText, adUnitId, 9997, "illegal state  ,ad has showed", Exception("illegal state  ,ad has showed")))
                    return
                }
                // Only when a_2.c is true does a toast show the mediation adapter class name.
                if (a_2.c) {
                    Toast.makeText(activity, rewardInterstitialAd.responseInfo.mediationAdapterClassName, Toast.LENGTH_SHORT).show()
                }
                // This local AdInfo shadows the showed field, which is why the field is later set
                // through this@RewardedAdSlot; the same object goes to all three listeners.
                val showed = AdInfo(this)

                (ad as RewardedInterstitialAd).fullScreenContentCallback = FullScreenAdCallback(callback, showed, data, this@RewardedAdSlot,1)

                (ad as RewardedInterstitialAd).setOnPaidEventListener(U(8, data, this, callback, showed))
                // 广告显示代码
                try {
                    (ad as RewardedInterstitialAd).show(activity, RewardEarnedListener(data, adUnitId, (ad as RewardedInterstitialAd?)?.responseInfo, callback, showed, 0))
                }catch (th : Throwable) {
                    th.printStackTrace()
                    callback.onFailed(AdError2(sdkType, adType, AdvertiseHelper.defaultText, adUnitId, 999, "show ad error:${th.message}", Exception(th)))
                }
                // Runs after the catch, so the slot counts as shown whether or not show succeeded.
                this@RewardedAdSlot.showed = true
            }

            else -> {
                val rewardedAd = ad as RewardedAd?
                if(null == rewardedAd) {
                    // This branch fills its errors with ADMOB and REWARDED_VIDEO instead of the
                    // slot's sdkType and adType.
                    callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.REWARDED_VIDEO, AdvertiseHelper.defaultText, adUnitId, 9997, "mRewardedAd is null ", Exception("mRewardedAd is null ")))
                    return
                }
                if(showed) {
                    callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.REWARDED_VIDEO, AdvertiseHelper.defaultText, adUnitId, 9997, "illegal state  ,ad has showed", Exception("illegal state  ,ad has showed")))
                    return
                }
                if (a_2.c) {
                    Toast.makeText(activity, rewardedAd.responseInfo.mediationAdapterClassName, Toast.LENGTH_SHORT).show()
                }
                val showed = AdInfo(this)

                (ad as RewardedAd).fullScreenContentCallback = FullScreenAdCallback(callback, showed, data, this@RewardedAdSlot, 2)

                (ad as RewardedAd).setOnPaidEventListener(U(9, data, this, callback, showed))
                // 广告显示代码
                try {
                    (ad as RewardedAd).show(activity, RewardEarnedListener(data, adUnitId, (ad as RewardedAd?)?.responseInfo, callback, showed, 1))
                }catch (th : Throwable) {
                    th.printStackTrace()
                    callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.REWARDED_VIDEO, AdvertiseHelper.defaultText, adUnitId, 999, "show ad error:${th.message}", Exception(th)))
                }
                this@RewardedAdSlot.showed = true
            }
        }

    }
}
