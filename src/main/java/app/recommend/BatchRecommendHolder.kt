/*
 * Shows a batch-episode offer inside a recommend dialog. refreshRechargeItem reads the first
 * normal item of the request's back-step data and fills three tip text views plus the price title,
 * hiding any tip whose text is empty. Payment goes unchanged to the RechargeCallback passed in the
 * constructor. pageKey needs requestData to be set before it is read.
 */
package app.recommend

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog.RouterParam
import app.startup.ResourceUtils
import com.fenlevel.R
import com.fenlevel.databinding.DialogTalvoTecBatchChilrenLayoutBinding
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.RechargeCallback
import com.fenlevel.video.VideoRechargeWrapperData

class BatchRecommendHolder(
    activity: FragmentActivity,
    val callback: RechargeCallback
) : RecommendDialogBase(activity) {

    /**
     * contentView and batchBinding both read binding2.value, so they always refer to the same
     * binding instance.
     */
    val binding2 = activity.bindingCommon<DialogTalvoTecBatchChilrenLayoutBinding>()

    override val contentView
        get() = binding2.value.root

    override val pageKey: String
        get() = requestData!!.backStepItems()?.title ?: ""

    /**
     * Replaced with RouterParam(data, 1) on every refresh that gets past both early returns.
     */
    var listener: RouterParam? = null

    val batchBinding: DialogTalvoTecBatchChilrenLayoutBinding
        get() = binding2.value

    /**
     * The item argument is not used. All shown content comes from the first normal item of data's
     * back-step set.
     */
    override fun refreshRechargeItem(data: RecommendData, item: ShopItemData?) {
        val dialog = data?.backStepItems() ?: return

        val list = dialog.normalItems
        // When the back-step set or its normal list is missing or empty, the method returns early
        // and leaves the views as they were.
        val find = list?.firstOrNull() ?: return

        val continueWatchCount = find.nowEipsCount.toString()
        val originalPrice = find.originalEpisCount.toString() ?: ""
        val ratio = find.planRatio.toString() ?: ""
        val title: String = find.title

        listener = RouterParam(data, 1)

        // Each tip follows the same pattern: an empty text hides the view, and a non-empty one is
        // formatted through a string resource and shown.
        if (continueWatchCount.isNotEmpty()) {
            val zh = ResourceUtils.getString(R.string.dialog_return_recommend_batch_continue_watch_count_tips, continueWatchCount)
            batchBinding.currentTv.text = zh

            batchBinding.currentTv.visibility = View.VISIBLE
        } else {
            batchBinding.currentTv.visibility = View.GONE
        }

        if (originalPrice.isNotEmpty()) {
            val zh = ResourceUtils.getString(R.string.dialog_return_recommend_batch_continue_watch_count_tips, originalPrice)
            batchBinding.originTv.text = zh

            batchBinding.originTv.visibility = View.VISIBLE
        } else {
            batchBinding.originTv.visibility = View.GONE
        }
        if (ratio.isNotEmpty()) {
            val zh = ResourceUtils.getString(R.string.dialog_return_recommend_batch_ratio_tips, ratio)
            batchBinding.extTv.text = zh

            batchBinding.extTv.visibility = View.VISIBLE
        } else {
            batchBinding.extTv.visibility = View.GONE
        }


        // binding comes from the base class and may be null. The title is then skipped silently
        // while the tip views are still updated.
        binding?.txtPrice?.text = title
    }

    override fun getGradientColors(): IntArray {
        // Both stops use the same colour, so the gradient renders as one flat fill.
        return intArrayOf(
            ContextCompat.getColor(hostContext(), R.color.cf5f6f7),
            ContextCompat.getColor(hostContext(), R.color.cf5f6f7)
        )
    }

    override fun onPay(rechargeWrapperData: VideoRechargeWrapperData) {
        callback.onRechargeData(rechargeWrapperData)
    }
}
