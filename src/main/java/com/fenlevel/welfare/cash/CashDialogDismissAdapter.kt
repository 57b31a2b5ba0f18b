package com.fenlevel.welfare.cash

import com.fenlevel.welfare.WelfareLiveData

/**
 * Runs when a cash-gain popup closes: kind 0 reloads the welfare data so balances show the gain;
 * kind 1 is for callers that reload it themselves.
 */
class CashDialogDismissAdapter(target: Any? = null, private val kind: Int = 0) : () -> Unit {
    override fun invoke() {
        if (kind == 0) WelfareLiveData.refresh()
    }
}
