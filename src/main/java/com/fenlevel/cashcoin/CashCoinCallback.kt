/*
 * Applies the result of a sign-in and online-earn query to the coin cash screen, or, for any other
 * kind, the withdrawal way the user picked. For kind 0 it resets and rebuilds the interstitial and
 * native ad strategies on the owner, then fills the balance panel, the withdrawal options and the
 * check-in button. It also builds the task list and updates any open not-enough dialog. It ends by
 * posting an AdSlotHolder event. All results are written into fields of the shared
 * CoinCashFragmentViewHolder, which its adapters, dialogs and later calls read back.
 */
package com.fenlevel.cashcoin

import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.ExchangeNoEnough2Dialog
import app.cash.coin.CashCoinTaskData
import app.cash.coin.CashExchangeData
import app.coin.CashCoinBalanceData
import app.coin.ExchangeNotEnoughData
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdHelper
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.cashcoin.adapter.CashCoinTaskAdapter
import com.fenlevel.cashcoin.dialog.ExchangeNotEnoughDialog2
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.WithdrawalWayVo
import com.fenlevel.zone.ndaction.AdStrategy
import app.view.cache.EventBus
import storage.kv.KeyValueStore
import app.util.CommonUtils

class CashCoinCallback(
    private val owner: CoinCashFragmentViewHolder,
    /**
     * 0: 签到查询结果
     * 其他: 选中的提现方式
     */
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The kind given at construction decides how value is cast, so each instance must only be fed
     * values of one type.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null result clears goldCoinOnlineEarn and skips every update below except the
                // event post at the end.
                val onlineEarn = value as SignInQueryVO?
                owner.goldCoinOnlineEarn = onlineEarn?.goldCoinOnlineEarn
                onlineEarn?.goldCoinOnlineEarn?.apply {
                    val ads = adsConfigVO
                    val mainAds = ads?.onlineEarnInterAds
                    val mainContainer = owner.activity is MainActivity
                    // Cleared first so that a strategy from an earlier result does not survive
                    // when this one has no interstitial ads or runs inside MainActivity.
                    owner.advertiseExecuteData = null

                    // Interstitial ads are prepared only outside MainActivity; each server ad
                    // config is mapped to a rewarded config and handed to addIfSupported, which
                    // fills data.
                    if (!mainContainer && mainAds != null) {
                        val data = ArrayList<StrategyItem>()
                        var lastPosition = 0
                        for (item in mainAds.adConfigs) {
                            val config = AdStrategyMapper.toRewardedAdConfig(item)
                            lastPosition = item.position
                            AdStrategyMapper.addIfSupported(-1, config, data)
                        }

                        owner.advertiseExecuteData = AdStrategy(data).apply {
                            sceneId = mainAds.strategyId
                        }

                        // The interstitial group is preloaded at priority 1 so it can be ready
                        // before it is shown.
                        AdvertisePrepareHelper.preloadByGroup(
                            AdCandidate().apply {
                                adList = data
                                priority = 1
                            },
                            false
                        )
                    }

                    val adsNative = ads?.onlineEarnNativeAds
                    // The native strategy is rebuilt the same way, or set to null when the result
                    // has no native ads, so a stale strategy is never kept.
                    owner.secondaryExecuteData = if (adsNative == null) null else {
                        val data = ArrayList<StrategyItem>()
                        var lastPosition = 0
                        for (item in adsNative.adConfigs) {
                            val config = AdStrategyMapper.toRewardedAdConfig(item)
                            lastPosition = item.position
                            AdStrategyMapper.addIfSupported(-1, config, data)
                        }

                        AdStrategy(data).apply {
                            sceneId = adsNative.strategyId
                        }
                    }

                    owner.signInInfo = signInInfo
                    owner.cashSource = exchangeRule
                    val goldCoinData = goldCoin
                    // The balance panel needs both the coin data and the sign-in info; if either
                    // is missing it keeps what it showed before.
                    if (goldCoinData != null && signInInfo != null) {
                        (owner.presenter.value as CashBalancePanel).bindData(
                            CashCoinBalanceData(goldCoinData, signInInfo)
                        )
                    }

                    owner.withdrawalModule = withdrawalModule
                    // Native ads are loaded here so they are ready for the not-enough dialog,
                    // which gets this strategy as its callback further down.
                    owner.secondaryExecuteData?.let { item ->
                        AdHelper.getAdManager().preload(item.advertises, null)
                    }
                    owner.withdrawalModule?.let { data ->
                        with(owner.binding) {
                            tvMainTitle.text = data.mainTitle
                            btnWithdraw.text = data.withdrawButton
                            // The old selection is read before setData replaces the list, so the
                            // user's choice can be restored after a refresh.
                            val oldItem = owner.exchangeAdapter.selectItems.firstOrNull()
                            val dataList = data.withdrawalLevelList.map {
                                // Any stock-out value other than 1 becomes 0.
                                val isStockOut = if (it.isStockOut == 1) 1 else 0
                                CashExchangeData(isStockOut, it)
                            }
                            owner.exchangeAdapter.setData(dataList)
                            // The old choice is kept only if a type 0 item with the same
                            // cashExchangeCfgId still exists. For example, old id 7 with new ids 3
                            // and 7 selects 7, but if 7 is gone it falls back to 3, the first type
                            // 0 item.
                            val target = if (oldItem != null) {
                                dataList.find {
                                    it.type == 0 && it.cashData.cashExchangeCfgId == oldItem.cashData.cashExchangeCfgId
                                } ?: dataList.find {
                                    it.type == 0
                                }
                            } else {
                                dataList.find {
                                    it.type == 0
                                }
                            }

                            // The click hint runs at most once per holder, because active is set.
                            // It also runs only when no click date is stored (0 or less) or the
                            // stored date is not today.
                            if (target != null && !owner.active) {
                                val last = KeyValueStore.getStore("setting")
                                    .getLong("setting_key_cash_click_date")
                                if (last <= 0 || !DateUtils.isToday(last)) {
                                    owner.clickAnimHolder?.bindData(true)
                                    owner.active = true
                                }
                            }

                            // The adapter is redrawn only when setSelectItem reports that the
                            // selection changed.
                            if (owner.exchangeAdapter.setSelectItem(target)) {
                                owner.exchangeAdapter.notifyDataSetChanged()
                            }

                            // Passing null lets updateSelectedWay refresh from the current
                            // selection without naming a way.
                            owner.updateSelectedWay(null)
                        }
                    }

                    // The check-in button is styled only when a button title is present. A
                    // completed sign-in hides the arrow, shows the done mark and dims the row to
                    // 0.6 alpha.
                    owner.goldCoinOnlineEarn?.signInInfo?.let {
                        it.takeIf { info ->
                            info.buttonTitle.isNotEmpty()
                        }?.apply {
                            owner.binding.apply {
                                val colors = intArrayOf(
                                    ContextCompat.getColor(
                                        ApplicationInit.appContext, R.color.theme_color_primary
                                    ), ContextCompat.getColor(
                                        ApplicationInit.appContext, R.color.theme_color_primary_variant
                                    ),
                                )
                                CommonUtils.setGradientText(tvCheckIn, buttonTitle, colors)
                                val isSignIn = it.isCompletedSignIn == 1
                                checkInStatusArrow.visibility =
                                    if (isSignIn) View.GONE else View.VISIBLE
                                checkInStatusComplete.visibility =
                                    if (isSignIn) View.VISIBLE else View.GONE
                                checkInStatus.alpha =
                                    if (isSignIn) 0.6F else 1.0F
                            }
                        }
                    }

                    // Rows are built in a fixed order: redemption levels (type 2), then a header
                    // with the module name (type 0), then one row per task (type 1). For example,
                    // 2 levels and 3 tasks give types 2, 2, 0, 1, 1, 1.
                    val list = mutableListOf<CashCoinTaskData>()
                    owner.goldCoinOnlineEarn?.withdrawalModule?.redemptionLevelList?.map {
                        CashCoinTaskData(2, withdrawalLevelVo = it)
                    }?.apply {
                        list.addAll(this)
                    }

                    owner.goldCoinOnlineEarn?.taskModule?.run {
                        list.add(CashCoinTaskData(0, title = moduleName))
                        list.addAll(taskInfoList.map {
                            CashCoinTaskData(1, taskInfo = it)
                        })
                    }
                    // The list is hidden rather than cleared when there are no rows, so the
                    // adapter keeps its old data.
                    if (list.isEmpty()) {
                        owner.binding.taskList.visibility = View.GONE
                    } else {
                        (owner.taskAdapter.value as CashCoinTaskAdapter).setData(list)
                        owner.binding.taskList.visibility = View.VISIBLE
                    }
                }

                val fragment = owner.coinCashFragment
                val activity = fragment.requireActivity()
                // An open not-enough dialog is found by its tag. It is closed once sign-in is
                // complete; otherwise it is rebound with fresh sign-in info and the native ad
                // strategy.
                onlineEarn?.goldCoinOnlineEarn?.signInInfo?.let {
                    (activity.supportFragmentManager.findFragmentByTag("ExchangeNotEnoughDialog_2_ad") as? ExchangeNotEnoughDialog2)?.apply {
                        if (it.isCompletedSignIn == 1) {
                            (viewHolder as ExchangeNoEnough2Dialog?)?.close()
                        } else {
                            (viewHolder as ExchangeNoEnough2Dialog?)?.bindData(
                                ExchangeNotEnoughData(
                                    1, signInInfoVo = it
                                ).apply {
                                    callback = owner.secondaryExecuteData
                                }
                            )
                        }
                    }
                }

                // Posted on every kind 0 result, including a null one.
                EventBus.post(fragment.activity, AdSlotHolder(owner, 0))
            }

            else -> {
                // A null value here fails the non-null cast.
                val way = value as WithdrawalWayVo
                owner.updateSelectedWay(way)
            }
        }
    }
}
