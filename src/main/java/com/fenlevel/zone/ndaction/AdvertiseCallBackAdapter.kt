/*
 * Bridges ad callbacks into coroutines on the host FragmentActivity's lifecycleScope. onAdLoaded
 * records the ad and launches handleAdRewardAsync on Dispatchers.IO with a weak self reference.
 * onAdClose runs the base close logic, then launches handleAdCloseAsync. Subclasses supply
 * fetchReward and onRewardResult. completeAdReward sets rewardEarned and delivers pendingReward
 * when rewardPending is true; otherwise it notifies ResourceUtils with the activity.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import advertise.AdError2
import advertise.AdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup.ResourceUtils
import java.lang.ref.WeakReference

abstract class AdvertiseCallBackAdapter(slotId: Int, actRef: WeakReference<out Activity?>) :
    AdvertiseCallbackBase(
    slotId, WeakReference<Activity?>(actRef.get())
) {
    /**
     * The caller's reference is kept here as-is, while the base class receives a new WeakReference
     * to the same activity.
     */
    val activityRef2: WeakReference<out Activity?> = actRef

    override fun onAdRewarded(error: AdError2) {
    }

    /**
     * 广告激励回调，异步处理广告的激励
     */
    final override fun onAdLoaded(advertise: AdInfo) {
        super.onAdLoaded(advertise)
        // The activity is cast to FragmentActivity. If it has been collected, the reward work is
        // skipped, though the base class has already stored the ad.
        val act = activityRef2.get() as FragmentActivity?
        if (act == null) {
            return
        }
        val self = WeakReference<AdvertiseCallBackAdapter?>(this)
        act.lifecycleScope.launch(Dispatchers.IO) {
            handleAdRewardAsync(this@AdvertiseCallBackAdapter,advertise, self)
        }
    }

    override fun onAdClose() {
        super.onAdClose()
        val act = activityRef2.get() as FragmentActivity?
        if (act == null) {
            return
        }
        // No dispatcher is given, so this runs on lifecycleScope's main dispatcher and is
        // cancelled when the activity is destroyed.
        act.lifecycleScope.launch {
            handleAdCloseAsync(this@AdvertiseCallBackAdapter)
        }
    }


    /**
     * Reward state shared with completeAdReward: pendingReward is delivered only when
     * rewardPending is true.
     */
    var rewardEarned: Boolean = false
    var pendingReward: Any? = null
    var rewardPending: Boolean = false
    abstract fun fetchReward(advertise: AdInfo): Any?
    abstract fun onRewardResult(result: Any?)

    /**
     * Asks the server for the reward of the watched ad (off the main thread), then on the main
     * thread hands it on at once if the ad already closed, or keeps it for completeAdReward.
     */
    private suspend fun handleAdRewardAsync(
        c: AdvertiseCallBackAdapter,
        advertise: AdInfo,
        self: WeakReference<AdvertiseCallBackAdapter?>
    ) {
        val result = c.fetchReward(advertise)
        withContext(Dispatchers.Main) {
            val adapter = self.get() ?: return@withContext
            if (adapter.rewardEarned) {
                adapter.onRewardResult(result)
            } else {
                adapter.pendingReward = result
                adapter.rewardPending = true
            }
        }
    }

    /** The ad closed: the reward is complete and a result already fetched is handed on. */
    private fun handleAdCloseAsync(c: AdvertiseCallBackAdapter) {
        completeAdReward(c)
    }

    companion object {
        @JvmStatic
        fun completeAdReward(c: AdvertiseCallBackAdapter) {
            c.rewardEarned = true
            if (c.rewardPending) {
                //激励结果已经返回，在这里进行回调处理
                c.onRewardResult(c.pendingReward)
                // Only pendingReward is cleared after delivery; rewardPending is left as it was.
                c.pendingReward = null
            } else {
                ResourceUtils.notifyResumed(c.activityRef2.get())
            }
        }
    }
}
