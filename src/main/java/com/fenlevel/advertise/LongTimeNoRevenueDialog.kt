/*
 * Dialog that offers a rewarded ad. bindViews must run first: it stores the binding that bindData
 * and onShown use, and until then their view work is skipped. bindData builds an AdStrategy from
 * the welfare data's ad configs and fills in the text, avatar and pulse animation. onShown starts
 * the animation, reveals three views in turn and preloads the ad items. Tapping openLookV shows
 * the ad through AdActionHelper, and onDismiss stops the animation.
 */
package com.fenlevel.advertise

import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.callback.ClickCallback
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.util3.AppHelper
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.DialogLongTimeNoRevenueRewardBinding
import com.fenlevel.network.data.HeavenlyWelfareVO
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class LongTimeNoRevenueDialog(val activity: FragmentActivity) :
    DialogViewStubHolder(activity, R.layout.dialog_long_time_no_revenue_reward),
    View.OnClickListener {
    /**
     * Set in bindViews and null before that.
     */
    var binding: DialogLongTimeNoRevenueRewardBinding? = null

    var animatorSet: AnimatorSet? = null
    /**
     * Reset on every bindData; it stays null when the data is null or has no ad configs, and the
     * ad button then does nothing.
     */
    var executeData: AdStrategy? = null

    override fun onShown() {
        animatorSet?.start()
        binding?.run {
            // bgItem is hidden in bindData and shown again only here.
            bgItem.visibility = View.VISIBLE
            val items: List<View> =
                listOf<View>(avatarStroke, textView5, turboIconView)
            // All three views start invisible and fully transparent before their delayed runnables
            // are posted.
            for (view in items) {
                view.visibility = View.INVISIBLE
                view.setAlpha(0f)
            }

            // Reveal the items one after another
            for (i in items.indices) {
                val revealRunnable = com.google.android.material.bottomappbar.a_2(items[i], 1)
                // The delay grows by 300 ms per item: 0, 300 and 600 ms for the three views.
                this@run.root.postDelayed(
                    revealRunnable,
                    (i * 300).toLong()
                )
            }
        }

        executeData?.run {
            // This runs only when bindData built a strategy.
            AdvertisePrepareHelper.preloadAdvertises(items, null, false)
        }
    }

    override fun bindData(view: View?, dataObject: Any?) {
        // A null data object leaves executeData null and the views unchanged.
        val data = dataObject as HeavenlyWelfareVO?
        executeData = null
        data?.let {
            val onlineEarnAds = it.onlineEarnAds
            if (null != onlineEarnAds && !onlineEarnAds.adConfigs.isNullOrEmpty()) {
                val strategyItems: MutableList<StrategyItem> = ArrayList<StrategyItem>()
                var i = 0
                for (ads in onlineEarnAds.adConfigs) {
                    val strategyItem: StrategyItem =
                        AdStrategyMapper.toRewardedAdConfig(ads)

                    // Here i only follows the position of the current config.
                    if (ads.position != i) {
                        i = ads.position
                    }

                    // The strategy is built from whatever addIfSupported placed in strategyItems,
                    // with -1 passed for every item.
                    AdStrategyMapper.addIfSupported(
                        -1,
                        strategyItem,
                        strategyItems
                    )
                }
                executeData = AdStrategy(strategyItems)
                // sceneId is set after construction from the config's strategyId.
                executeData?.sceneId = onlineEarnAds.strategyId
            }

            binding?.run {
                val drawable = ResourceUtils.getDrawable(R.mipmap.ic_coin)
                val size =
                    ResourceUtils.getDimension(R.dimen.size_32)
                // Bounds from 0 to the size_32 dimension on both axes give a square, truncated to
                // whole pixels.
                drawable.setBounds(0, 0, size.toInt(), size.toInt())

                val text = ResourceUtils.appendImageSpan(
                    ResourceUtils.getString(R.string.long_time_no_revenue_ad_tips),
                    0,
                    drawable,
                    null,
                    false,
                    true
                )
                openLookV.text = text

                // Created here but started only in onShown.
                animatorSet = AppHelper.pulseAnimation(openLookV)

                // The avatar below is loaded with R.mipmap.default_user_icon passed alongside it.
                sureText.text = it.withdrawMoney
                AbstractDecoder.getDrawablePullover()
                    .pullForImageView(it.avatar, R.mipmap.default_user_icon, avatarView)

                bgItem.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 停止动画
     */
    override fun onDismiss() {
        animatorSet?.cancel()
        // Nulled so a later onShown without a new bindData starts nothing.
        animatorSet = null
    }

    override fun bindViews(view: View) {
        val binding = DialogLongTimeNoRevenueRewardBinding.bind(view).also {
            // The binding is also stored in the field, which bindData and onShown read.
            this@LongTimeNoRevenueDialog.binding = it
        }
        binding.run {
            // The dialog listens to both buttons itself, and onClick tells them apart by id.
            closeBtn.setOnClickListener(this@LongTimeNoRevenueDialog)
            openLookV.setOnClickListener(this@LongTimeNoRevenueDialog)
            // Each gradient view gets its own two-color array.
            sureText.setColors(
                intArrayOf(
                    ResourceUtils.getColor(R.color.color_e5bcff),
                    ResourceUtils.getColor(R.color.color_fdafb2)
                )
            )
            textView5.setColors(
                intArrayOf(
                    ResourceUtils.getColor(R.color.color_e5bcff_end),
                    ResourceUtils.getColor(R.color.color_7d59f9)
                )
            )
        }
    }

    override fun onClick(v: View) {
        // When this check on the view id with 500 fails, the click is only reported to
        // trackViewOnClick.
        if (!com.facebook.appevents.i.u(v.getId(), 500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        val id = v.getId()

        if (id == R.id.openLookV) {
            // A local copy keeps the null check valid for the call. ClickCallback gets the
            // strategy, a weak reference to this dialog, the activity and 6.
            val executeData1 = executeData
            if (executeData1 != null) {
                AdActionHelper.showAd(
                    activity, executeData1, ClickCallback(
                        executeData1, WeakReference(
                            this
                        ), activity, 6
                    )
                )
            }
        } else if (id == R.id.closeBtn) {
            close()
        }

        // Any other id reaches only this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
