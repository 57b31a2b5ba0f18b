/*
 * Shows an exchange amount that cannot be chosen. bind sets the stock-out tip, the cash string and
 * the currency symbol, and leaves the views unchanged when the item or its binding is missing.
 */
package app.cash.coin

import android.view.View
import app.startup.ResourceUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.R
import com.fenlevel.databinding.CashExchangeItemUnStockLayoutBinding

class CashExchangeUnStockHolder(stub: AsyncViewStub) : AsyncStubView(stub) {
    var binding: CashExchangeItemUnStockLayoutBinding?=null

    override fun bind(view: View?, data: Any?) {
        val cashBean = data as? CashExchangeData
        binding?.run {
            val cashData = cashBean?.cashData
            cashData?.let {
                tvStockTip.text = it.stockOutTip
                tvCash.text = it.exchangeCashStr
                tvSymbol.text = it.currencySymbol
            }
        }
    }

    override fun findViews(view: View) {
        view.apply {
            binding = CashExchangeItemUnStockLayoutBinding.bind(this).apply {
                this.root.apply {
                    // This is needed so the rounded outline from RoundOutlineProvider actually
                    // clips the row; without it, the outline would only shape shadows.
                    this.clipToOutline = true
                    val dp10 = ResourceUtils.getDimensionPx(R.dimen.round_12dp)
                    this.outlineProvider = RoundOutlineProvider(dp10)
                }
            }
        }
    }
}
