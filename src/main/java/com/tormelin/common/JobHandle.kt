/*
 * A handle on work that was started elsewhere. Made from a coroutine Job by the async helpers of
 * BaseViewModel and BaseActivity2, whose callers check job.isActive. Made with an owner and a case
 * number, it is the small callback that the owner hands on:
 *  9  the reward listener of a RewardedScarHandler: tells its Unity handler that the reward was earned;
 *  11 the countdown listener of a store title row: when the countdown ends the row is hidden, its
 *     series leave the store list;
 *  25 the end of a collection removal (the answer of FollowStateManager.unFollowSeries): runs the
 *     reload that it holds.
 * The other cases carry only their owner (target), which the receiver reads.
 */
package com.tormelin.common

import app.store.Callback2
import app.store.StoreTitleHolder
import com.fenlevel.common.CommonCallback
import app.ads.scar.RewardedScarHandler
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.Job
import model.ButtonData

class JobHandle(@JvmField val target: Any?, @JvmField val kind: Int) :
    Runnable, Callback2, OnUserEarnedRewardListener, CommonCallback {

    lateinit var job: Job

    constructor(job: Job) : this(null, -1) {
        this.job = job
    }

    override fun run() {
        when (kind) {
            25 -> (target as Function0<*>).invoke()
            else -> {}
        }
    }

    override fun onResult(msg: String?, reload: Boolean) {
        run()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        if (kind == 9) {
            (target as RewardedScarHandler).handler.onUserEarnedReward()
        }
    }

    override fun onShow() {}

    override fun onHide() {
        if (kind == 11) {
            val holder = target as StoreTitleHolder
            (holder.data as ButtonData?)?.let { holder.callback.removeSeriesItems(it) }
        }
    }
}
