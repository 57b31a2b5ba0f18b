/*
 * Shows one withdrawal option: its target balance as the title, a progress bar from its rate, and
 * a flag that turns light once the rate reaches 1.
 */
package app.ui.cash

import android.view.View
import androidx.core.math.MathUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.ItemViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.CashDrawItemLayoutBinding
import com.fenlevel.network.data.AccountWithdrawOptionVO

class CashDrawItemHolder(stub: AsyncViewStub)
    : ItemViewStubHolder(stub) {
    var binding : CashDrawItemLayoutBinding?=null

    override fun bindViews(view: View) {
       binding= CashDrawItemLayoutBinding.bind(view)
    }

    override fun bindData(view: View, data: Any?) {
        (data as AccountWithdrawOptionVO?)?.let { vo ->
            binding?.let {
                it.tvTitle.text=vo.targetBalance
                // A null rate counts as 0, and the value is clamped to 0..1. For example, 0.456
                // gives progress 45 (toInt truncates), and 1.3 clamps to 1, giving 100 and the
                // light flag.
                val src=(vo.rate?:0f).run {
                    MathUtils.clamp(this, 0f, 1f)
                }
                it.progressBar.progress = (src*100).toInt()
                it.ivFlag.setBackgroundResource(if(src>=1f) R.drawable.shape_cash_item_light else R.drawable.shape_cash_item_dark)
            }

        }

    }
}
