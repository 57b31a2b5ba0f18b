/*
 * Builds, on demand, the objects the coin cash screen creates lazily, choosing by kind. Kinds 0 to
 * 2 build the balance panel, the exchange adapter and the task adapter for a
 * CoinCashFragmentViewHolder. Any other kind handles a failed exchange reply instead and returns
 * Unit.
 */
package com.fenlevel.cashcoin

import android.widget.Toast
import com.tormelin.common.CommonUtils
import com.fenlevel.cashcoin.adapter.CashCoinTaskAdapter
import com.fenlevel.cashcoin.adapter.CashExchangeAdapter
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.welfare.WelfareLiveData

class CashCoinLazyFactory(private val viewModel: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val owner = viewModel as CoinCashFragmentViewHolder
                // requireActivity throws if the fragment is not attached, so these values must be
                // first read while it is.
                val activity = owner.coinCashFragment.requireActivity()
                CashBalancePanel(activity, owner.binding.panelBalanceCash)
            }

            1 -> {
                val owner = viewModel as CoinCashFragmentViewHolder
                val adapter = CashExchangeAdapter(owner.coinCashFragment.requireContext(), null)
                // The listener is built with the owner so that its onItemClick can cast it back to
                // CoinCashFragmentViewHolder.
                adapter.setActionCallback(CashCoinDialogListener(owner))
                adapter
            }

            2 -> {
                val owner = viewModel as CoinCashFragmentViewHolder
                CashCoinTaskAdapter(owner.activity, null)
            }

            else -> {
                // For this kind, viewModel must be the exchange reply, not the view holder. A
                // failure tip is shown and the welfare data is refreshed.
                val owner = viewModel as GoldCoinExchangeRespVo
                CommonUtils.showToast(owner.exchangeFailTip1, Toast.LENGTH_SHORT)
                WelfareLiveData.instance.refresh()
                Unit
            }
        }
    }
}
