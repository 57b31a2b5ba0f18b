package com.fenlevel.cashcoin

import android.view.View
import com.tormelin.frame.fragment.BaseAsyncFragment
import com.fenlevel.R

/**
 * The coin cash page: the gold-coin balance, the exchange amounts and the coin tasks. It stands as
 * a tab of MainActivity or alone in a FragmentWrapperActivity; CoinCashFragmentViewHolder does the
 * work once the layout is inflated, and loads its data each time the page shows, the first time
 * included.
 */
class CoinCashFragment : BaseAsyncFragment<CoinCashFragmentViewHolder>() {
    override fun getLayoutId(): Int = R.layout.fragment_cash_coin_layout

    override fun createContent(rootView: View): CoinCashFragmentViewHolder =
        CoinCashFragmentViewHolder(this, rootView)

    override fun onContentShown() {
        contentHolder?.onShow()
    }
}
