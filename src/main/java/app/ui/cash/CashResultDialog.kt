/*
 * Shows a bonus-result dialog. bindViews wires close (kind 0) and OK (kind 1) through
 * ClickTracker, and wraps the ad panel in an AdViewController. bindData fills in the description
 * and reward text, hides the ad panel and queues a TaskRunnable for this dialog. Dismissing the
 * dialog releases the ad.
 */
package app.ui.cash

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dispatch2.TaskRunnable
import app.util.CommonUtils
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.advertise.AdViewController
import com.fenlevel.advertise.NativeAdViewHolder
import com.fenlevel.databinding.DialogCashResultLayoutBinding
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.zone.ndaction.AdStrategy
import app.view.cache.EventBus as TaskExecutor

class CashResultDialog(activity: FragmentActivity, val action: AdStrategy)
    : DialogViewStubHolder(activity, R.layout.dialog_cash_result_layout) {
    var binding : DialogCashResultLayoutBinding? = null
    var adPresenter: AdViewController?=null
    override fun bindViews(view: View) {
        binding=DialogCashResultLayoutBinding.bind(view).apply {
            ivClose.setOnClickListener(ClickTracker(this@CashResultDialog,0))
            btnOk.setOnClickListener(ClickTracker(this@CashResultDialog,1))
            panelAd.apply {
                val presenter =NativeAdViewHolder(this, true)
                // adPresenter is set only here, so a dismiss before bindViews skips releaseAd
                // through the safe call.
                adPresenter=AdViewController(presenter)
            }
        }
    }

    override fun bindData(view: View, data: Any?) {
        (data as BonusGetRespVO?)?.let {
            binding?.apply {
                tvContent.text=it.description
                tvReward.text=it.bonusStr
                // The ad panel is hidden on every bind, before the task is queued.
                CommonUtils.setViewVisibleAndGone(panelAd,false)
                // The task receives this dialog and the code 13, and is run through TaskExecutor.
                TaskExecutor.execute(TaskRunnable(this@CashResultDialog, 13))
            }
        }

    }

    /** Close and OK alike (ClickTracker, either kind): the dialog closes. */
    fun onActionClicked() = close()

    override fun onDismiss() {
        // Ad resources are freed on each dismiss.
        adPresenter?.releaseAd()
    }
}
