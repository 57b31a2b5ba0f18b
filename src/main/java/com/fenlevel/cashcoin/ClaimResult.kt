/*
 * Shows the outcome of a reward claim. The welfare data is refreshed first. A non-empty coin
 * amount then opens the cash gain dialog, and an empty one falls back to a toast of the claim
 * title.
 */
package com.fenlevel.cashcoin

import androidx.fragment.app.FragmentActivity
import app.store.DialogConfig
import com.tormelin.common.CommonUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.network.data.RewardProcessResult
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.welfare.cash.CashDialogDismissAdapter
import java.lang.ref.WeakReference

internal fun showClaimResult(weakAct: WeakReference<FragmentActivity>, result: RewardProcessResult) {
    // This runs before the activity check, so the refresh still happens when the activity is
    // already gone.
    WelfareLiveData.refresh()
    val act = weakAct.get() ?: return
    if (result.currentClaimCoin.length > 0) {
        val title = result.currentClaimTitle
        val money = result.currentClaimCoin
        if (money.isNotEmpty()) {
            DialogFragmentHelper.show(
                act,
                DialogConfig(
                    true,
                    CashDialogData(title, money),
                    CashDialogDismissAdapter()
                ),
                "CashGainDialog"
            )
        }
    } else {
        // With no coin amount to display, the title alone is reported as a toast.
        CommonUtils.showToast(result.currentClaimTitle, 0)
    }
}
