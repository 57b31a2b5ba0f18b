/*
 * Binds the top gold-balance card. It shows cash, coin count and withdraw-button text from a
 * GoldCoinOnlineEarnVO, styles the divider and button in code, and handles taps. bindViews must
 * run before bindData, because bindData writes through the binding that bindViews stores and skips
 * silently while it is null. Clicks are routed by view id: withdraw opens the cash page, either in
 * a wrapper activity or by switching the main screen's tab, and the cash and scratch areas open a
 * spinner dialog built from WelfareLiveData. Every exit from onClick reports the click to the
 * analytics tracker.
 */
package app.ui.cash

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.callback.DispatchHandler
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import android.graphics.Color
import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.activity.FragmentWrapperActivity
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.R
import com.fenlevel.cashcoin.CoinCashFragment
import com.fenlevel.common.CommonUtils
import com.fenlevel.databinding.LayoutGoldBalanceTopBinding
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.GoldCoinOnlineEarnVO
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.dialog.EarnGoldSpinnerDialog
import com.fenlevel.welfare.WelfareLiveData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GoldBalanceTopHolder(stub: AsyncViewStub) : BaseViewStubHolder(stub),
    View.OnClickListener {
    /**
     * Stays null until bindViews runs, and bindData depends on that.
     */
    var binding: LayoutGoldBalanceTopBinding? = null

    /**
     * Null data leaves the previous texts in place. If cashStr or coinCount is null, toString
     * shows the text "null". The button text falls back to an empty string.
     */
    override fun bindData(root: View, data: Any?) {
        val goldCoinOnlineEarn = data as GoldCoinOnlineEarnVO?
        if (goldCoinOnlineEarn == null) return
        val goldCoin = goldCoinOnlineEarn.goldCoin
        val vb = binding
        if (vb != null) {
            vb.tvCash.text = goldCoin?.cashStr.toString()
            vb.tvCoinCount.text = goldCoin?.coinCount.toString()
            vb.btnWithdraw.text = goldCoin?.currencyWithDrawBtn ?: ""
        }
    }

    override fun onClick(v: View?) {
        // A null view is still tracked before returning, so the analytics hook sees every call.
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val id = v.id
        // When this check on the id with 500 returns false, the tap is tracked and otherwise
        // ignored.
        if (!com.facebook.appevents.i.tryAcquire(id, 500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (id) {
            R.id.btn_withdraw -> {
                // From a VideoPlayerActivity, the cash page opens in a FragmentWrapperActivity
                // started from that activity. Elsewhere, every non-main activity is closed and the
                // main screen switches to tab 5.
                val activity = com.facebook.appevents.g_2.getActivityFromView(view)
                if (activity is VideoPlayerActivity) {
                    FragmentWrapperActivity.start(activity, CoinCashFragment::class.java)
                } else {
                    CommonUtils.finishNonMainActivities()
                    MainActivity.instance?.let { mainActivity ->
                        mainActivity.selectTab(5)
                        com.facebook.appevents.i.applyPendingLanguageChange(mainActivity)
                    }
                }
            }
            R.id.layout_cash, R.id.layout_scratch -> {
                // The dialog data comes from the shared WelfareLiveData, not from the data bound
                // to this card. If any level of it is missing, the click ends with tracking only.
                val goldCoinOnlineEarn = WelfareLiveData.signInQuery.value
                if (goldCoinOnlineEarn == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val goldCoinOnlineEarnVO = goldCoinOnlineEarn.goldCoinOnlineEarn
                if (goldCoinOnlineEarnVO == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val goldCoin = goldCoinOnlineEarnVO.goldCoin
                if (goldCoin == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Once the gold limit is reached, the tap only gets tracked. Otherwise a spinner
                // dialog is shown under the tag cash_result_dialog, with a DispatchHandler of kind
                // 2 that carries the gold coin and the dialog.
                if (!goldCoin.reachGoldLimit) {
                    val activity: Activity = com.facebook.appevents.g_2.getActivity(getContext())!!
                    val dialog = EarnGoldSpinnerDialog()
                    DialogFragmentHelper.show(
                        activity,
                        dialog,
                        DispatchHandler(
                            2,
                            goldCoin,
                            dialog
                        ),
                        "cash_result_dialog"
                    )
                }
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun bindViews(root: View) {
        LayoutGoldBalanceTopBinding.bind(root).also {
            // Top padding is taken from SmartBarUtils for this activity. Start and end padding use
            // the two margin dimens, and the bottom padding is 0.
            root.setPaddingRelative(
                ResourceUtils.getDimensionPx(R.dimen.margin).toInt(),
                SmartBarUtils.getNavigationBarPaddingTop(root.context),
                ResourceUtils.getDimensionPx(R.dimen.margin_2).toInt(),
                0
            )

            val context = root.context
            val radius = ResourceUtils.getDimensionPx(R.dimen.card_corner)
            // The divider is a vertical gradient that runs from transparent to semi-transparent
            // white and back to transparent.
            it.divider.background = DrawableUtils.createGradientDrawable(
                intArrayOf(0, Color.parseColor("#88FFFFFF"), 0),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0,
                0
            )
            // The withdraw button gets a diagonal gradient from the gold colour to the light gold
            // colour. Its card-corner radius is applied afterwards through setCornerRadius.
            val drawable = DrawableUtils.createGradientDrawable(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.color_gold),
                    ContextCompat.getColor(context, R.color.color_gold_light)
                ),
                GradientDrawable.Orientation.TL_BR,
                0,
                0,
                0
            )
            drawable.setCornerRadius(radius)
            it.btnWithdraw.background = drawable
            // The root, the withdraw button and both layouts share this listener. Taps on the root
            // reach the empty else branch and are only tracked.
            root.setOnClickListener(this)
            it.btnWithdraw.setOnClickListener(this)
            it.layoutScratch.setOnClickListener(this)

            it.layoutCash.setOnClickListener(this)
            // The binding is stored only after all styling and listeners are set up.
            binding = it
        }
    }
}
