/*
 * Holds one loaded app open (splash) ad and shows it at most once, with a FullScreenAdCallback of
 * variant 3. Like the rewarded slot it expires once shown or 4 hours after load.
 */
package com.tormelin.advertise.admob

import android.app.Activity
import android.os.Bundle
import advertise.AdError2
import advertise.AdInfo
import advertise.DelegateAdListener
import advertise.InterstitialAd2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenlevel.advertise.AdvertiseHelper

/**
 * Holds one AdMob AppOpenAd, which the loader sets through the internal ad and loadTime fields.
 * show hands it to an activity once. The showed flag and loadTime together drive isExpired, and
 * release detaches the content callback and drops the ad.
 */
class AppOpenSlot : InterstitialAd2() {

    internal var loadTime: Long = 0
    private var showed: Boolean = false
    internal var ad: AppOpenAd? = null

    override fun release() {
        ad?.let {
            it.fullScreenContentCallback = null
            ad = null
        }
    }

    override fun isExpired(): Boolean {
        // The limit is 1000·60·60·4 = 14,400,000 ms. An ad loaded at t is expired from
        // t+14,400,001 onward. A loadTime still at 0 counts as expired at once.
        return showed || System.currentTimeMillis() - loadTime > 1000L * 60 * 60 * 4
    }

    override fun show(activity: Activity, data: Bundle?, callback: DelegateAdListener) {
        val appOpenAd = ad
        if (null == appOpenAd) {
            callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.SPLASH, AdvertiseHelper.defaultText, adUnitId, 9997, "mAppOpenAd is null ", Exception("mAppOpenAd is null ")))
            return
        }
        if (showed) {
            callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.SPLASH, AdvertiseHelper.defaultText, adUnitId, 9997, "illegal state  ,ad has showed", Exception("illegal state  ,ad has showed")))
            return
        }
        // The callback is attached before show, so the ad's full-screen events, including those of
        // this show, reach the listener.
        appOpenAd.fullScreenContentCallback = FullScreenAdCallback(callback, AdInfo(this), data, this, 3)
        try {
            appOpenAd.show(activity)
        } catch (th: Throwable) {
            th.printStackTrace()
            callback.onFailed(AdError2(AdSdkType.ADMOB, AdType.SPLASH, AdvertiseHelper.defaultText, adUnitId, 999, "show ad error:${th.message}", Exception(th)))
        }
        // This runs even after show has thrown. A slot that failed to show is therefore also
        // expired and refuses a second show with 9997.
        showed = true
    }
}
