/*
 * Reacts to a reward ad's lifecycle. A load marks an ad as showing in HomeAdState, and a failure
 * clears the owner's loading flag. Earning the reward runs and clears any deferred open action,
 * then either shows the remove-ads dialog or tells the video player the ad closed. Shared state
 * lives in static fields of HomeAdState and RemoveAdsPrompt, and this listener consumes and nulls
 * them, so each stored action or config is used at most once. The activity is held weakly, so a
 * collected activity gets no UI follow-up.
 */
package com.fenlevel

import android.app.Activity
import android.os.Bundle
import advertise.AdError2 as AdError
import advertise.AdInfo
import advertise.AdUnit
import advertise.RewardAdCallback
import analytics.Logger
import androidx.fragment.app.FragmentActivity
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.advertise.AdvertiseHelper as RemoveAdsPrompt
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.HomeAdState
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.PlayerHost
import app.video.ui.RechargeDialogHolder
import com.fenlevel.OpenScreenAdHelper as BonusPageState
import java.lang.ref.WeakReference
import java.util.HashMap

class DelayedOpenListener(
    val owner: BonusPageState,
    val activityRef: WeakReference<out Activity>
) : RewardAdCallback {

    override fun onLoaded(ad: AdInfo) {
        // Only onRewardEarned sets this back to false, and onFailed leaves it as is.
        HomeAdState.isAdShowing = true
    }

    override fun onImpression(ad: AdInfo) {}

    override fun onClicked(ad: AdInfo) {}

    override fun onReady(ad: AdUnit) {}

    override fun onFailed(error: AdError) {
        owner.loading = false
    }

    override fun onExpired(ad: AdInfo) {}

    override fun onRewardEarned(ad: AdInfo) {
        // The action is read and cleared before it runs, so a given stored action runs at most
        // once.
        val runnable = HomeAdState.pendingOpenAction

        HomeAdState.pendingOpenAction = null
        if (runnable != null) {
            Logger.reportEvent2(
                "DelayOpenVideo",
                HashMap<String, Any>()
            )
            runnable.run()
        }

        HomeAdState.isAdShowing = false
        val activityWr = activityRef
        // Any running preload is cancelled before its config is taken.
        RemoveAdsPrompt.preloadScope?.cancel(null)
        // The config is taken and the shared field is nulled in one step, so the dialog is built
        // from a given config only once.
        val config = RemoveAdsPrompt.removeAdsConfig.also {
            RemoveAdsPrompt.removeAdsConfig = null
        }
        val currentActivity = activityWr.get()
        // The dialog needs both a config and a FragmentActivity. Without them, a PlayerHost
        // activity is told instead that the ad closed.
        if (config != null && currentActivity is FragmentActivity) {
            val showDiscountCallback = RechargeDialogHolder(currentActivity)
            DialogFragmentHelper.show(
                currentActivity,
                ActionRouter(3, showDiscountCallback, config),
                "vip_remove_ad_tag"
            )
        } else if (currentActivity is PlayerHost) {
            (currentActivity as VideoPlayerActivity).onAdClosed()
        }
        // The owner's loading flag is reset on both the reward path and the failure path.
        owner.loading = false
    }

    override fun onEvent(name: String?, params: Bundle) {}
}

/** The hot-start splash ad's name for it (MyProcessLifeObserver; owner: OpenScreenAdHelper). */
typealias SplashCloseCallback = DelayedOpenListener
