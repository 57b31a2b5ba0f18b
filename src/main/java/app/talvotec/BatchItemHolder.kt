/*
 * Binds one BatchNormalItem into a recommendation row. The default item gets a selected background
 * and bold current text. The current count, struck-through original count and bonus ratio go into
 * format strings, and a local price line is added. initViews sets the binding, so bindData does
 * nothing if it runs first.
 */
package app.talvotec

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.view.isVisible
import app.startup.ResourceUtils
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.localprice.LocalPriceHelper
import com.fenlevel.R
import com.fenlevel.databinding.TalvoTecBatchListItemLayoutBinding
import com.fenlevel.network.data.BatchNormalItem

class BatchItemHolder(stub: AsyncViewStub): AdSlotHolder(stub) {
    private var binding:TalvoTecBatchListItemLayoutBinding? = null

    override fun initViews(view: View) {
        binding = TalvoTecBatchListItemLayoutBinding.bind(view)
        binding?.run {
            // The strike-through flag is set once at inflation and is kept for every item bound to
            // this row.
            originTv.paintFlags = originTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun bindData(view: View, data: Any?) {
        // A null item returns early and leaves the previous content in place; a non-null value of
        // another type fails the cast.
        val normalItem = (data as BatchNormalItem?) ?: return
        binding?.run {
            viewBg.isSelected = normalItem.isDefault
            // Both branches set a typeface so a reused row does not keep bold text from an earlier
            // default item.
            if(normalItem.isDefault){
                currentTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }else{
                currentTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            (normalItem.nowEipsCount.toString() ?: "").run {
                if(this.isNotEmpty()){
                    currentTv.text = ResourceUtils.getFormattedString(R.string.return_recommend_buy, this)
                    currentTv.isVisible = true
                }
                else
                    currentTv.isVisible = false
            }
            (normalItem.originalEpisCount.toString() ?: "").run {
                if(this.isNotEmpty()){
                    originTv.text = ResourceUtils.getFormattedString(R.string.return_recommend_buy, this)
                    originTv.isVisible = true
                }
                else
                    originTv.isVisible = false
            }

            (normalItem.planRatio.toString() ?: "").run {
                if(this.isNotEmpty()){
                    extTv.text = ResourceUtils.getFormattedString(R.string.return_recommend_bonus, this)
                    extTv.isVisible = true
                }
                else
                    extTv.isVisible = false
            }

            // Title, itemId and 12 go to the price helper; a null result becomes an empty string,
            // which clears text left from a reused row.
            tvLocalPrice.text = LocalPriceHelper.getPriceText(normalItem.title, normalItem.itemId, 12) ?: ""
        }

    }
}
