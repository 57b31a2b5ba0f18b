package com.fenlevel.welfare.cash

import androidx.fragment.app.FragmentActivity
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import com.fenlevel.network.data.NewUserPopupVO
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.tormelin.frame.dialogfragment.DismissListener
import java.lang.ref.WeakReference

/**
 * Runs when the new user's cash offer closes (shownAt is when it was built): an offer taken with
 * its button plays the offer's reward ad, while the activity is still there; a dismissed one ends.
 */
class CashEarnDialogListener(
    private val activity: WeakReference<FragmentActivity>,
    shownAt: Long,
    private val offer: NewUserPopupVO,
    private val holder: CashEarnViewHolder,
) : DismissListener {

    override fun onDismiss() {
        val host = activity.get() ?: return
        val ads = offer.newUserRewardAds ?: return
        if (!holder.accepted || host.isFinishing) return
        val items = ArrayList<StrategyItem>()
        ads.adConfigs.forEach { AdStrategyMapper.addItem(-1, AdStrategyMapper.toStrategyItem(it), items) }
        AdActionHelper.runAction(host, AdStrategy(items).apply { strategyId = ads.strategyId }, null)
    }
}
