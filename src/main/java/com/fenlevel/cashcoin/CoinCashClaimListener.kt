/*
 * Handles taps on rows of the coin task list and countdown ticks. The screen holder is kept in a
 * WeakReference, so the listener never keeps it alive, and every path reads it again and stops if
 * it is gone. A tapped task is dispatched by taskType and claimStatus to an ad run, a background
 * claim or video navigation. A tapped redemption row opens the exchange flow instead.
 */
package com.fenlevel.cashcoin

import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import androidx.lifecycle.lifecycleScope
import app.cash.coin.CashCoinTaskData
import app.cash.coin.CashCoinTaskHolder
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.widgets.CustomCountDowView
import com.fenlevel.ApplicationInit
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.fenlevel.zone.ndaction.ToForYouNdAction
import countdown.CountDownListener
import app.dialog.LimitTimeViewHolder as CropResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ActionCallback
import java.lang.ref.WeakReference

class CoinCashClaimListener : ActionCallback, CountDownListener {
    private val ref: WeakReference<Any>

    constructor(ref: WeakReference<Any>) : super() {
        this.ref = ref
    }

    /**
     * Convenience constructor that wraps the holder weakly.
     */
    constructor(owner: CoinCashFragmentViewHolder) : this(WeakReference(owner))

    override fun onStart(view: CustomCountDowView?) {
    }

    override fun onTick(view: CustomCountDowView?) {
        (ref.get() as CropResult?)?.bindData(null)
    }

    override fun onItemClick(holder: BaseViewStubHolder?) {
        val data = (holder as? CashCoinTaskHolder)?.data as? CashCoinTaskData
        val task = data?.taskInfo
        // Only rows that carry taskInfo go down this path; claimStatus 3 is skipped without any
        // action.
        if (task != null) {
            val owner = ref.get() as CoinCashFragmentViewHolder?
            if (owner != null && task.claimStatus != 3) {
                val activity = owner.activity
                when (task.taskType) {
                    // 广告任务
                    1 -> {
                        // Ad tasks run only with claimStatus 4 and when checkPending reports
                        // nothing pending. The task's ad configs are turned into a strategy the
                        // same way the screen builds its own, then run with a bonus listener.
                        if (task.claimStatus == 4) {
                            if (!WelfareLiveData.instance.checkPending()) {
                                task.onlineEarnAds?.apply {
                                    val data = ArrayList<StrategyItem>()
                                    var lastPosition = 0
                                    for (item in adConfigs) {
                                        val config = AdStrategyMapper.toRewardedAdConfig(item)
                                        lastPosition = item.position
                                        AdStrategyMapper.addIfSupported(-1, config, data)
                                    }

                                    val action = AdStrategy(data).apply {
                                        sceneId = strategyId
                                    }

                                    AdActionHelper.execute(
                                        activity, action, CashCoinBonusListener(owner.activity, action, 1002)
                                    )
                                }
                            }
                        }
                    }

                    // 看视频任务
                    2 -> {
                        owner.coinCashFragment.let {
                            when (task.claimStatus) {
                                // Status 2 claims in the background. The claim runs on the IO
                                // dispatcher in the fragment's lifecycleScope, so it is cancelled
                                // with the fragment, and the activity is passed weakly so the
                                // coroutine does not hold it. Nothing happens when extendManager
                                // is null.
                                2 -> {
                                    val extendManager = ApplicationInit.extendManager
                                    if (extendManager != null) {
                                        val safeActivity = WeakReference(activity)
                                        it.lifecycleScope.launch(Dispatchers.IO) {
                                            claimTask(
                                                taskInfo = task,
                                                httpHelper = extendManager,
                                                weakAct = safeActivity
                                            )
                                        }
                                    }
                                }

                                else -> {
                                    // Any other status goes to the video screen, but only while
                                    // the fragment still has an activity; checkPending is called
                                    // first.
                                    val ctx = it.activity
                                    if (ctx != null) {
                                        WelfareLiveData.instance.checkPending()
                                        ToForYouNdAction.toWatchVideoOrForYou(ctx)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        (data?.withdrawalLevelVo)?.let {
            (ref.get() as CoinCashFragmentViewHolder?)?.toExchange(it, true)
        }
    }

    /**
     * Independent of the task path: a row holding a withdrawalLevel starts an exchange for that
     * level.
     */
    override fun onItemBound(holder: BaseViewStubHolder?) {
    }
}
