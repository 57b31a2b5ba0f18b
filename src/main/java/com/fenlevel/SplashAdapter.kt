/*
 * Adapts reward-ad callbacks for the splash flow. In mode 0, handled events go to the wrapped
 * callback first, then AdvertiseManager's splash-ready flag is set true on load and false on
 * failure or reward. In other modes, a load posts a frequency-count request, a failure logs the
 * error and tears down the splash animator before hiding the ad, and a reward shows the ad. Each
 * branch casts target without a check, so its runtime type must match mode.
 */
package com.fenlevel

import android.os.Bundle
import advertise.AdError2 as AdError
import advertise.AdInfo
import advertise.AdUnit
import advertise.AdvertiseManager
import advertise.RewardAdCallback
import analytics.Logger
import app.auth.ApiRequestBuilder
import com.fenlevel.network.data.BaseData
import com.fenlevel.splash.SplashActivity
import java.lang.ref.WeakReference

// Mode 0 wraps another callback; any other mode drives the splash screen held in a weak reference.
class SplashAdapter(val target: Any, val mode: Int) : RewardAdCallback {
    override fun onLoaded(ad: AdInfo) {
        when (mode) {
            0 -> {
                (target as RewardAdCallback).onLoaded(ad)
                AdvertiseManager.setSplashReady(true)
            }
            else -> (target as WeakReference<SplashActivity?>).get()?.run {
                val builder = ApiRequestBuilder()
                builder.addParam(7, "pageType")
                builder.path = "account/app/limit/frequency/add"
                // ApplicationInit.extendManager must be set before any load arrives, or the !!
                // throws.
                val request = ApplicationInit.extendManager!!.newRequest()
                request.dataClass = BaseData::class.java
                request.paramBuilder = builder
                // The request is posted asynchronously with forcePull set, and its result is not
                // used here.
                request.forcePull = true
                request.sync = false
                request.postJson<Any>()
            }
        }
    }

    override fun onImpression(ad: AdInfo) {}

    override fun onClicked(ad: AdInfo) {
        // Clicks are forwarded only in mode 0; the activity mode ignores them.
        when (mode) {
            0 -> {
                (target as RewardAdCallback).onClicked(ad)
            }
            else -> {

            }
        }
    }

    override fun onReady(ad: AdUnit) {}

    override fun onFailed(error: AdError) {
        when (mode) {
            0 -> {
                (target as RewardAdCallback).onFailed(error)
                AdvertiseManager.setSplashReady(false)
            }
            else -> {
                // The error is logged before the activity lookup, so it is reported even when the
                // activity is gone.
                Logger.reportAdError(error, "launchAdShow", false)
                (target as WeakReference<SplashActivity?>).get()?.run {
                    animator?.run {
                        // Listeners are removed before cancel(), because cancel() would otherwise
                        // deliver cancel and end callbacks to them.
                        removeAllListeners()
                        removeAllUpdateListeners()
                        cancel()
                    }
                    // Nulling the field means later code on the activity sees no animator left to
                    // stop.
                    animator = null
                    setAdVisible(false)
                }
            }
        }
    }

    override fun onExpired(ad: AdInfo) {}

    override fun onRewardEarned(ad: AdInfo) {
        when (mode) {
            0 -> {
                (target as RewardAdCallback).onRewardEarned(ad)
                AdvertiseManager.setSplashReady(false)
            }
            else -> (target as WeakReference<SplashActivity?>).get()?.setAdVisible(true)
        }
    }

    /**
     * Impression, ready, expired and generic events are ignored in both modes.
     */
    override fun onEvent(name: String?, params: Bundle) {}
}
