/*
 * Shows a non-cancelable dialog for exchanging a coin balance, filled from a RedeemData passed to
 * bindData. bindViews must run before bindData, because bindData returns early while the binding
 * is null. bindViews also creates the pulse animator and the ad controller that onShow and
 * onDismiss use. bindData turns the data's two ad configs into a reward strategy and a native
 * strategy; onShow loads the native one into the ad panel and preloads the reward one's items. A
 * button tap runs the reward strategy only when the balance reaches the minimum, and onDismiss
 * cancels requests, stops the animator and releases the ad.
 */
package app.dialog

import android.animation.AnimatorSet
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.util3.AppHelper
import app.callback.RewardActionCallback
import app.callback.WeakCallback
import app.startup.ResourceUtils
import app.util.CommonUtils
import com.tormelin.common.CommonUtils as ChangduCommonUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.advertise.AdViewController
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.databinding.DialogRedeemCoinBinding
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dispatch.DispatchingClickListener as DismissClickListener
import dispatch.LazyInitializer as HolderFactory

import java.lang.ref.WeakReference

class RedeemCoinDialog(val activity: FragmentActivity) : DialogViewStubHolder(activity, R.layout.dialog_redeem_coin),
    View.OnClickListener {
    /**
     * The holder is created only on first use; onDismiss reads value, so every dismiss creates it
     * if nothing else did.
     */
    val lazyPresenter: Lazy<HttpClientHolder> = lazy(HolderFactory(24))

    private var binding: DialogRedeemCoinBinding? = null

    private var animator: AnimatorSet? = null
    private var adController: AdViewController? = null

    private var nativeAdAction: AdStrategy? = null
    private var rewardAdAction: AdStrategy? = null

    init {
        isCancelable = false
    }

    override fun bindData(view: View?, data: Any?) {
        // Data of a type other than RedeemData throws ClassCastException here; null data returns
        // and leaves the views and both ad strategies as they were.
        val data = data as RedeemData? ?: return
        // If bindViews has not run yet, nothing is bound and the ad strategies keep their earlier
        // values.
        val binding = binding ?: return
        binding.title.text = data.title
        binding.coin.text = data.coinCount.toString()
        binding.cash.text = data.cashText

        val tipDrawable = ResourceUtils.getDrawable(R.drawable.button_help)
        val size = ResourceUtils.getDimension(R.dimen.text_size_28px).toInt()
        // The help icon gets square bounds the size of the 28px text dimension, because an image
        // span draws only with bounds set.
        tipDrawable.setBounds(0, 0, size, size)

        // The !! throws if the lookup yields null; an empty hint leaves the button with its layout
        // text.
        val tipText = ResourceUtils.getString(R.string.exchange_gold_coin_hint)!!
        if (tipText.isNotEmpty()) {
            val span = ResourceUtils.appendImageSpan(
                tipText,
                0,
                tipDrawable,
                null,
                false,
                true
            )
            binding.btn.text = span
        }
        // Each config of the reward ad becomes one StrategyItem, added through addItem with -1,
        // and the strategy id is copied over. A null rewardAd sets rewardAdAction to null, so a
        // button tap then runs nothing.
        rewardAdAction = data.rewardAd?.let { ad ->
            val items = ArrayList<StrategyItem>()
            var position = 0
            for (config in ad.adConfigs) {
                val item = AdStrategyMapper.toStrategyItem(config)
                if (config.position != position) {
                    position = config.position
                }
                AdStrategyMapper.addItem(-1, item, items)
            }
            AdStrategy(items).apply { strategyId = ad.strategyId }
        }
        // Built the same way as the reward strategy; a null nativeAd means onShow loads no ad.
        nativeAdAction = data.nativeAd?.let { ad ->
            val items = ArrayList<StrategyItem>()
            var position = 0
            for (config in ad.adConfigs) {
                val item = AdStrategyMapper.toStrategyItem(config)
                if (config.position != position) {
                    position = config.position
                }
                AdStrategyMapper.addItem(-1, item, items)
            }
            AdStrategy(items).apply { strategyId = ad.strategyId }
        }

        // The ad panel is hidden on every bind, before onShow loads any native ad.
        CommonUtils.setViewVisible(binding.panelAd, false)
    }

    override fun onShow() {
        animator?.start()

        // A request still pending from an earlier show is cancelled before the new load starts.
        adController?.cancelPendingRequest()
        nativeAdAction?.let {
            // The weak reference keeps the callback from holding the dialog in memory after it
            // goes away.
            val reference = WeakReference(this)
            adController?.loadAd(it, WeakCallback(reference, 5))
        }
        // Preloads the reward strategy's items so they are ready before the button is tapped; with
        // no reward strategy, null items are passed.
        AdvertisePrepareHelper.preloadAdvertises(rewardAdAction?.items, null, false)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.btn -> {
                    val data = data as RedeemData?
                    if (data != null) {
                        // A Long balance is compared with an Int minimum: 500 coins against a
                        // minimum of 1000 shows the error toast and runs no ad, while 1000 against
                        // 1000 runs the reward strategy.
                        if (data.coinCount < data.minExchangeCoin) {
                            ChangduCommonUtils.showToast(activity.getString(R.string.exchange_gold_coin_err3), 0)
                        } else {
                            val weakRef = WeakReference(this)
                            rewardAdAction?.let { action ->
                                AdActionHelper.runAction(
                                    activity,
                                    action,
                                    RewardActionCallback(action, weakRef, activity, 5)
                                )
                            }
                        }
                    }
                }
            }
        }

        // Tracking runs after the handling for every click, including a null view or another id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun bindViews(view: View) {
        binding = DialogRedeemCoinBinding.bind(view).apply {
            closeBtn.setOnClickListener(DismissClickListener(this@RedeemCoinDialog, 5))
            // Gold, white, gold: a three-stop gradient for the title text.
            val gradientColors = IntArray(3).apply {
                val goldColor = ContextCompat.getColor(context, R.color.gold)
                this[0] = goldColor
                this[1] = Color.WHITE
                this[2] = goldColor
            }
            title.setColors(gradientColors)

            // The animator is kept for onShow to start and onDismiss to cancel.
            animator = AppHelper.pulseAnimation(btn)
            btn.setOnClickListener(this@RedeemCoinDialog)
            // The controller is tied to the ad panel; onShow loads into it and onDismiss releases
            // it.
            adController = AdViewController(panelAd)
        }
    }

    override fun onDismiss() {
        // Reading value creates the holder if it was never used, then cancels all of its requests.
        lazyPresenter.value.cancelAll()
        animator?.cancel()
        // Cleared so that a later onShow without a new bindViews starts no animation.
        animator = null
        adController?.releaseAd()
    }
}
