/*
 * Binds the three row kinds of the coin task list. The viewType is fixed when the holder is built,
 * and it chooses both the binding made in findViews and the branch taken in bind: 0 is a title
 * row, 1 a task row, and any other value a withdrawal-level row. findViews must run before bind,
 * because bind reads only the stored binding and casts it with as?. A null binding, or one of
 * another kind, makes bind change nothing. Each row takes a CashCoinTaskData and reads only the
 * field its kind needs.
 */
package app.cash.coin

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AsyncViewHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.databinding.CashCoinTaskItemLayoutBinding
import com.fenlevel.databinding.CashCoinTaskItemTitleLayoutBinding
import com.fenlevel.databinding.CashCoinTaskItemWithdrawLayoutBinding

class CashCoinTaskHolder(stub: AsyncViewStub, val viewType: Int) : AsyncViewHolder(stub) {
    /**
     * Holds one of three generated binding types, set in findViews; it is typed as ViewBinding, so
     * bind must cast it to the kind that matches viewType.
     */
    var binding: ViewBinding? = null

    override fun bind(view: View?, data: Any?) {
        when (viewType) {
            1 -> {
                val item = data as? CashCoinTaskData
                (binding as? CashCoinTaskItemLayoutBinding)?.let {
                    val taskInfo = item?.taskInfo
                    // Nothing is set when the row has no taskInfo, so a recycled view keeps
                    // whatever the previous item showed.
                    if(taskInfo != null && item != null) {
                        // A taskType of 1 shows ic_coin_task_in; every other value, 0 included,
                        // falls to ic_coin_task_ad.
                        val drawableId = if (taskInfo.taskType == 1) {
                            R.drawable.ic_coin_task_in
                        } else {
                            R.drawable.ic_coin_task_ad
                        }
                        it.ivIcon.setImageResource(drawableId)
                        // A claimStatus of 3 switches the button to the bordered shape; any other
                        // status keeps the yellow gradient.
                        val backgroundId = if(taskInfo.claimStatus == 3) R.drawable.shape_btn_border else R.drawable.shape_yellow_gradient
                        it.clButton.setBackgroundResource(backgroundId)
                        it.tvButton.text = taskInfo.btnTitle
                        // The task title goes through c_2.o with a fresh SpanStyle, and the
                        // returned value is set as the title text.
                        val spannableString = c_2.o(
                            taskInfo.taskTitle
                            , SpanStyle()
                        )
                        it.tvTaskTitle.text = spannableString
                        it.tvReward.text = taskInfo.rewardNumStr
                    }
                }
            }
            0 -> {
                val item = data as? CashCoinTaskData
                (binding as? CashCoinTaskItemTitleLayoutBinding)?.let {
                    it.tvTitle.text = item?.title
                }
            }
            else -> {
                val item = data as? CashCoinTaskData
                (binding as? CashCoinTaskItemWithdrawLayoutBinding)?.let { itemBinding ->
                    val vo = item?.withdrawalLevelVo
                    vo?.let {
                        // An isStockOut of 1 gives the bordered background and stockOutTip as
                        // the button text; any other value gives the gradient and the cash_out_tip
                        // string.
                        val stockImageId = if(it.isStockOut == 1) R.drawable.shape_btn_border else R.drawable.shape_yellow_gradient
                        itemBinding.tvButton.setBackgroundResource(stockImageId)
                        itemBinding.tvButton.text = if(vo.isStockOut == 1) vo.stockOutTip else ResourceUtils.getStringRes(R.string.cash_out_tip)
                        itemBinding.tvGoodsName.text = vo.goodsName
                        itemBinding.tvCash.text = vo.exchangeCashStr2
                        AbstractDecoder.getDrawablePullover().pullForImageView(vo.goodsImgUrl, itemBinding.ivGoods)
                    }
                }
            }
        }
    }

    override fun findViews(view: View) {
        view.apply {
            when (viewType) {
                1 -> {
                    binding = CashCoinTaskItemLayoutBinding.bind(this).apply {
                        // Task rows and withdrawal rows get a bg_dialog rounded rectangle with no
                        // border and the round_12dp radius; the title row keeps its layout
                        // background.
                        background = DrawableUtils.createRoundRectDrawable(ContextCompat.getColor(requireContext(), R.color.bg_dialog), 0, 0, ResourceUtils.getDimensionPx(R.dimen.round_12dp).toInt())
                    }
                }
                0 -> {
                    binding = CashCoinTaskItemTitleLayoutBinding.bind(this)
                }
                else -> {
                    binding = CashCoinTaskItemWithdrawLayoutBinding.bind(this).apply {
                        background = DrawableUtils.createRoundRectDrawable(ContextCompat.getColor(requireContext(), R.color.bg_dialog), 0, 0, ResourceUtils.getDimensionPx(R.dimen.round_12dp).toInt())
                    }
                }
            }
        }
    }

}
