/*
 * A view-stub holder that draws one of two cash-balance layouts, chosen by kind. Kind 0 is a
 * balance card whose transfer button opens DrawCashActivity. Any other kind is a banner; tapping
 * it finishes non-main activities and switches MainActivity to tab 5. bindViews must run before
 * bindData, because binding stays null until then. bindData casts its data to the type that kind
 * expects (BalanceInfo for 0, OnlineEarnVO otherwise), and any other type throws.
 */
package app.ui.cash

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.facebook.appevents.g_2
import com.facebook.appevents.i
import com.fenlevel.R
import com.fenlevel.common.CommonUtils
import com.fenlevel.databinding.LayoutCashBalanceBinding
import com.fenlevel.databinding.LayoutCashBalanceTopBinding
import com.fenlevel.home.MainActivity
import com.fenlevel.home.crash.DrawCashActivity
import com.fenlevel.network.data.AccountWithdrawResVO
import com.fenlevel.network.data.OnlineEarnVO
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * kind is fixed at construction and selects the layout, the data type and the click action for the
 * holder's whole life.
 */
class CashBalanceHolder(stub: AsyncViewStub,val kind:Int)
    : BaseViewStubHolder(stub), OnClickListener {
    /**
     * Declared as a plain ViewBinding, so bindData casts it to the binding class that matches
     * kind.
     */
    var binding : ViewBinding? = null
    /** Set by the welfare page; kept here, read by nothing in the holder. */
    var flowController: com.fenlevel.account.AdFlowController? = null
    var autoRefresh = false
    override fun bindViews(view: View) {
        when (kind){
            0 ->{
                binding=LayoutCashBalanceBinding.bind(view).apply {
                    val context = view.context
                    // Dimensions become whole pixels for stroke width and corner radius.
                    run {
                        // getDimension returns float pixels, and toInt truncates them, so 2.75px
                        // becomes a 2px stroke.
                        bkg.background = DrawableUtils.createRoundRectDrawable(
                            solidColor = ContextCompat.getColor(context, R.color.Cf3f3f3),
                            strokeColor = ContextCompat.getColor(context, R.color.gold_e0e0e0),
                            strokeWidth = ResourceUtils.getDimension(R.dimen.dp_1).toInt(),
                            cornerRadius = ResourceUtils.getDimension(R.dimen.dp_10).toInt()
                        )
                        btnTransfer.background= DrawableUtils.createGradientDrawable(
                            intArrayOf(ContextCompat.getColor(context, R.color.C0b9FF9), ContextCompat.getColor(context, R.color.C02FAFF)),
                            GradientDrawable.Orientation.TL_BR, 0, 0, 0
                        ).apply {
                            setCornerRadius(ResourceUtils.getDimension(R.dimen.dp_25))
                        }
                        btnTransfer.setOnClickListener(this@CashBalanceHolder)
                    }
                }
            }
            else ->{
                binding=LayoutCashBalanceTopBinding.bind(view).apply {
                    val context = view.context
                    run {
                        // The two-color gradient, the gold 1dp stroke and the 10dp radius are
                        // built in one call.
                        container.background=DrawableUtils.createGradientDrawable(intArrayOf(ContextCompat.getColor(context, R.color.Cf3f3f3),
                            ContextCompat.getColor(context, R.color.C69503A)),GradientDrawable.Orientation.TL_BR,ContextCompat.getColor(context, R.color.gold_e0e0e0),
                            ResourceUtils.getDimension(R.dimen.dp_1).toInt(),
                            ResourceUtils.getDimension(R.dimen.dp_10).toInt())
                        // A stroke color and width of 0 leave the dark pill without a border.
                        tvActive.background= DrawableUtils.createRoundRectDrawable(
                            solidColor = ContextCompat.getColor(context, R.color.C181818),
                            strokeColor = 0,
                            strokeWidth = 0,
                            cornerRadius = ResourceUtils.getDimension(R.dimen.dp_10).toInt()
                        )
                    }
                    root.setOnClickListener(this@CashBalanceHolder)
                }
            }
        }
    }

    override fun bindData(view: View, data: Any?) {
        when (kind){
            0 ->{
                (data as BalanceInfo?)?.let {
                    (binding as LayoutCashBalanceBinding?)?.tvBalance?.text =when(it.kind){
                        0 ->   { (it.data as AccountWithdrawResVO).balance ?: "" }
                        else ->  (it.data as OnlineEarnVO).onlineEarnBalance ?: ""
                    }
                }
            }
            else ->{
                (data as OnlineEarnVO?)?.let {
                    (binding as LayoutCashBalanceTopBinding?)?.apply {
                        // Unlike kind 0, this branch has no empty-string fallback.
                        tvBalance.text =it.onlineEarnBalance
                        // The tab text is styled white at 11sp, with the size passed as whole
                        // pixels.
                        tvActive.text = i.formatStyledText(ContextCompat.getColor(getContext(), R.color.white), ResourceUtils.getDimension(R.dimen.sp_11).toInt(), it.onlineEarnTabText, true)
                    }

                }
            }
        }

    }

    override fun onClick(v: View?) {
        when(kind){
            0 ->{
                //Cash Out
                if (v != null && i.tryAcquire(v.id, 500)) {
                    val activity: Activity = g_2.getActivityFromView(v)!!
                    // DrawCashActivity is started from the activity that hosts the clicked view.
                    activity.startActivity(Intent(activity, DrawCashActivity::class.java))
                }
                // Tracking runs on every click, even when the guard above stops navigation or v is
                // null.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else ->{
                //Active
                if (v != null && i.tryAcquire(v.id, 500)) {
                    val activity: Activity = g_2.getActivityFromView(view)!!
                    // Secondary activities are finished first, so MainActivity is left on top
                    // before its tab changes.
                    CommonUtils.finishNonMainActivities()
                    MainActivity.instance?.let {
                        // Tab 5 is selected only if MainActivity.instance exists. Otherwise only
                        // CommonUtils.finishNonMainActivities runs.
                        it.selectTab(5)
                        // This runs only after the tab switch, and on the same MainActivity
                        // instance.
                        i.applyPendingLanguageChange(it)
                    }
                }
                // As in kind 0, tracking runs whether or not the guarded block ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
