package com.fenlevel.cashcoin

import androidx.lifecycle.lifecycleScope
import com.fenlevel.welfare.WelfareLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Feeds the coin cash page: its balance panel, the shared sign-in query (observed for as long as
 * the fragment lives; CashCoinCallback applies each answer) and the cash-out countdown.
 */
class CoinCashPresenter(private val owner: CoinCashFragmentViewHolder) :
    CashBalancePanel(owner.activity, owner.binding.panelBalanceCash) {
    private var countDown: Job? = null

    init {
        WelfareLiveData.coins.observe(owner.coinCashFragment, FunctionObserver(CashCoinCallback(owner, 0)))
    }

    fun refresh() {
        WelfareLiveData.coins.refresh()
    }

    /** Counts down to the cash-out unless a countdown runs; it ends with the fragment. */
    fun startCountDown() {
        if (countDown?.isActive == true) return
        val weak = WeakReference(owner)
        countDown = owner.coinCashFragment.lifecycleScope.launch { collectCountDown(weak) }
    }
}
