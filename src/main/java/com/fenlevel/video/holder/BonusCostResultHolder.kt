/*
 * Shows the bonus and coin amounts from a price response as one styled line in a stub-inflated
 * layout. bindView must run first to create the binding; until then, bindData does nothing.
 * bindData builds a SpannableStringBuilder from up to two segments, each passed through
 * ResourceUtils.appendImageSpan with a small square drawable in its own colour, and assigns the
 * result to the text view.
 */
package com.fenlevel.video.holder

import android.graphics.drawable.ColorDrawable
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.BonusCostResultLayoutBinding
import com.fenlevel.network.data.RemoveAdInterRespVO
import app.startup.ResourceUtils

class BonusCostResultHolder(stub: AsyncViewStub) : BaseViewStubHolder(stub) {
    var binding: BonusCostResultLayoutBinding? = null
    override fun bindData(view: View, data: Any?) {
        // A null argument skips binding, while a non-null object of another type throws
        // ClassCastException here.
        val priceData = data as RemoveAdInterRespVO?
        val binding = binding
        if (binding != null && priceData != null) {
            // Each segment exists only for a positive amount and starts with a space; bonus 0 with
            // coin 5 yields just the coin segment.
            val bonus= if(priceData.bonus>0) " ${ResourceUtils.getString(R.string.text_earn_bonus_value, priceData.bonus)}" else ""
            val coins =if(priceData.coin>0) " ${ResourceUtils.getString(R.string.text_earn_coin_value, priceData.coin)}" else ""
            val builder = SpannableStringBuilder()
            // The dimension is truncated to whole pixels and used for both the width and height of
            // each drawable's bounds.
            val marginRight = ResourceUtils.getDimension(R.dimen.dp_4).toInt()
            if (bonus.isNotEmpty()) {
                val bonusText: CharSequence = ResourceUtils.appendImageSpan(
                    bonus,
                    0,
                    ColorDrawable(ResourceUtils.getColor(R.color.gold60)),
                    Rect(0, 0, marginRight, marginRight),
                    true, false
                )

                builder.append(bonusText)
                // This separator is added even when no coin segment follows, leaving a trailing
                // space.
                builder.append(" ")
            }

            if (coins.isNotEmpty()) {
                val coinText = ResourceUtils.appendImageSpan(
                    coins,
                    0,
                    ColorDrawable(ResourceUtils.getColor(R.color.red_live)),
                    Rect(0, 0, marginRight, marginRight),
                    true, false
                )
                builder.append(coinText)
            }
            // When both amounts are zero the builder is empty, so any earlier text is cleared.
            binding.tvBonusResult.text=builder
        }
    }

    override fun bindView(view: View) {
        // Fails fast with the resource name if the inflated layout lacks the text view.
        val tvBonusResult = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bonus_result)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_bonus_result)
            )
        // The root view must be a ConstraintLayout, otherwise this cast throws.
        binding = BonusCostResultLayoutBinding(
            view as ConstraintLayout, tvBonusResult
        )

    }
}
