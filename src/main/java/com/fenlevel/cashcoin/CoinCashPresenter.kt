package com.fenlevel.cashcoin

import com.fenlevel.welfare.WelfareLiveData

/**
 * The coin cash page's balance panel, which loads the shared sign-in query again each time the page
 * shows (CashCoinTask observes it and CashCoinCallback applies each answer).
 */
class CoinCashPresenter(private val owner: CoinCashFragmentViewHolder) :
    CashBalancePanel(owner.activity, owner.binding.panelBalanceCash) {
    fun refresh() {
        WelfareLiveData.coins.refresh()
    }
}
