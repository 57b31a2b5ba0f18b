/*
 * Shows one payment method as an image tile that can be selected. findViews builds a
 * StateListDrawable from two rounded round_8dp shapes, and each is then given a way_border_width
 * stroke: born_2 in the normal state and bg_dialog_item_border when selected. bind marks the root
 * selected from the shared CashSelectionState and loads imgUrl into ivWay. It needs findViews to
 * have run first, because a null binding skips everything.
 */
package app.cash.coin

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import androidx.core.content.ContextCompat
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AsyncViewHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.fenlevel.R
import com.fenlevel.databinding.CashWithdrawWayItemLayoutBinding
import com.fenlevel.network.data.WithdrawalWayVo

class CashWithdrawWayHolder(stub: AsyncViewStub) : AsyncViewHolder(stub) {
    var binding: CashWithdrawWayItemLayoutBinding?=null

    override fun bind(view: View?, data: Any?) {
        val wayData = data as? WithdrawalWayVo
        binding?.run {
            wayData?.let {
                root.isSelected = AbsRecycleViewAdapter.isItemSelected(CashSelectionState.selected, it)
                AbstractDecoder.getDrawablePullover().pullForImageView(it.imgUrl, ivWay)
            }
        }
    }

    override fun findViews(view: View) {
        view.apply {
            // run returns its last expression, so the trailing this is what gets stored in
            // binding, while background resolves to the outer view from apply.
            binding = CashWithdrawWayItemLayoutBinding.bind(this).run {
                val dp4 = ResourceUtils.getDimensionPx(R.dimen.round_8dp)
                val drawableNormal = DrawableUtils.createRoundRectDrawable(
                    0
                    , 0
                    , 0
                    , dp4.toInt()
                )
                drawableNormal.setStroke(ResourceUtils.getDimensionPx(R.dimen.way_border_width).toInt(), ContextCompat.getColor(requireContext(), R.color.born_2))

                val drawableSelected = DrawableUtils.createRoundRectDrawable(
                    0,
                    ContextCompat.getColor(requireContext(), R.color.bg_dialog_item_border),
                    dp4.toInt(),
                    dp4.toInt())
                drawableSelected.setStroke(ResourceUtils.getDimensionPx(R.dimen.way_border_width).toInt(), ContextCompat.getColor(requireContext(), R.color.bg_dialog_item_border))
                val stateListDrawable = StateListDrawable()
                // The selected entry must come before WILD_CARD, which matches any state; the loop
                // pairs each state set with the drawable at the same index.
                val stats = arrayOf(intArrayOf(android.R.attr.state_selected), StateSet.WILD_CARD)
                val drawables = arrayOf(drawableSelected, drawableNormal)
                for (i in stats.indices) {
                    stateListDrawable.addState(stats[i], drawables[i])
                }
                background = stateListDrawable
                this
            }
        }
    }
}
