package com.fenlevel.cashcoin

import androidx.lifecycle.lifecycleScope
import com.fenlevel.welfare.WelfareLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Feeds the coin cash page: its balance panel, the shared sign-in query (observed for as long as
 * the fragment lives; CashCoinCallback applies each answer) and the cash-out countdown, started
 * after each answer unless one is running.
 */
class CoinCashPresenter(private val owner: CoinCashFragmentViewHolder) :
    CashBalancePanel(owner.activity, owner.binding.panelBalanceCash) {
    private var countDown: Job? = null

    init {
        val fragment = owner.coinCashFragment
        WelfareLiveData.coins.observe(fragment, FunctionObserver(CashCoinCallback(owner, 0)))
        WelfareLiveData.coins.observe(fragment) {
            if (countDown?.isActive != true) {
                val weak = WeakReference(owner)
                countDown = fragment.lifecycleScope.launch { collectCountDown(weak) }
            }
        }
    }

    fun refresh() {
        WelfareLiveData.coins.refresh()
    }
}
