/*
 * Shows one selectable exchange amount. findViews binds the layout and gives its root a
 * StateListDrawable: a filled bg_dialog_item rounded rectangle in the normal state, and a
 * bg_dialog_item_selected one with a bg_dialog_item_border outline when selected. bind then sets
 * the selected flag and the cash and currency texts, so the background swaps without any drawables
 * being rebuilt.
 */
package app.cash.coin

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import androidx.core.content.ContextCompat
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.fenlevel.R
import com.fenlevel.databinding.CashExchangeItemLayoutBinding

class CashExchangeHolder(stub: AsyncViewStub) : AsyncStubView(stub) {
    var binding: CashExchangeItemLayoutBinding?=null

    override fun bind(view: View?, data: Any?) {
        val cashBean = data as? CashExchangeData
        cashBean?.apply {
            binding?.run {
                // Selection comes from AbsRecycleViewAdapter.isItemSelected, checked against the
                // shared CashSelectionState.selected, so every row rebinds its flag from the same
                // state.
                root.isSelected = AbsRecycleViewAdapter.isItemSelected(CashSelectionState.selected, cashBean)
                val cashData = cashBean.cashData
                tvCash.text = cashData.exchangeCashStr
                tvSymbol.text = cashData.currencySymbol
            }
        }
    }

    override fun findViews(view: View) {
        val context = view.context

        view.apply {
            binding = CashExchangeItemLayoutBinding.bind(this).apply {
                val dp10 = ResourceUtils.getDimensionPx(R.dimen.round_12dp)
                val dp1 = ResourceUtils.getDimensionPx(R.dimen.border_width_dp1)
                //圆角矩形
                val drawableNormal = DrawableUtils.createRoundRectDrawable(
                    ContextCompat.getColor(context, R.color.bg_dialog_item)
                    , 0
                    , 0
                    , dp10.toInt()
                )
                //圆角边框矩形
                val drawableSelected = DrawableUtils.createRoundRectDrawable(
                    ContextCompat.getColor(context, R.color.bg_dialog_item_selected),
                    ContextCompat.getColor(context, R.color.bg_dialog_item_border),
                    dp1.toInt(),
                    dp10.toInt()
                )
                val stateListDrawable = StateListDrawable()
                // Order matters here: a StateListDrawable uses the first entry that matches, and
                // WILD_CARD matches every state, so listing it first would hide the selected look.
                val stats = arrayOf(intArrayOf(android.R.attr.state_selected), StateSet.WILD_CARD)
                val drawables = arrayOf(drawableSelected, drawableNormal)
                for (i in stats.indices) {
                    stateListDrawable.addState(stats[i], drawables[i])
                }
                background = stateListDrawable
            }
        }
    }
}
