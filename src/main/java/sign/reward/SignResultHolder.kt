/*
 * Renders a SignExtraRewardData in a dialog and switches between two constraint layouts, depending
 * on whether the report carries a watch or browse task. onViewCreated must run first: it binds the
 * views, wires the close and task buttons to RewardClickListener, and stores the binding that
 * bindData needs. bindData then applies the matching ConstraintSet, sets text sizes and the
 * background, and builds the bonus, title and task text. onAction builds the same browse item and
 * ad strategy as the task button, but only reports their exposure through AdShareUtils.
 */
package sign.reward

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.ads3.AdShareUtils
import app.callback2.RefreshCallback
import app.startup.ResourceUtils
import app.startup.SpanStyle
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.databinding.DialogSignResultWithBtnLayoutBinding
import com.fenlevel.task.BrowseTaskItem
import com.fenlevel.zone.ndaction.AdStrategy

class SignResultHolder(val activity: FragmentActivity, val resultCallback : RefreshCallback): DialogViewStubHolder(activity, R.layout.dialog_sign_result_with_btn_layout){
    /**
     * Both sets are cloned once at construction, so bindData only re-applies constraints to the
     * existing views instead of inflating another layout.
     */
    val layoutWithTask = ConstraintSet().apply {
        clone(activity, R.layout.dialog_sign_result_with_btn_layout)
    }

    val layoutWithoutTask = ConstraintSet().apply {
        clone(activity, R.layout.dialog_sign_result_without_btn_layout)
    }

    /**
     * Stays null until onViewCreated, and bindData does nothing while it is null.
     */
    var binding : DialogSignResultWithBtnLayoutBinding? = null

    override fun bindData(view: View, item: Any?) {
        val signResultData = item as SignExtraRewardData?
        if (signResultData == null)
            return
        val data = signResultData.extraData
        val binding = binding ?: return
        // The task layout is used when either a watch task or a browse task is present; only when
        // both are null does the other layout apply.
        val isWithTask = !(data.extraTaskWatch == null && data.extraTaskBrowser == null)
        val newLayout = if (isWithTask) layoutWithTask else layoutWithoutTask
        newLayout.applyTo(binding.root)

        val reward = binding.tvReward
        val coin = binding.tvCoin
        if (isWithTask)  {
            reward.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPx(R.dimen.dp_17).toFloat())
            coin.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPx(R.dimen.dp_24).toFloat())
        }else{
            reward.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPx(R.dimen.dp_21).toFloat())
            coin.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPx(R.dimen.dp_36).toFloat())
        }
        binding.bgView.setBackgroundResource(if (data.isOnlineEarn) R.drawable.sign_dialog_pink_bg else R.drawable.sign_dialog_blue_bg)

        // textSize is read back in pixels after the sizes above were set, and relativeSize is that
        // size plus dp_12, divided by that size; for example, 48px with a dp_12 of 24px gives 72 /
        // 48 = 1.5.
        val type = coin.textSize
        val spanStyle1 = SpanStyle().apply {
            relativeSize = (type + ResourceUtils.getDimensionPx(R.dimen.dp_12)) / type
        }
        coin.text = c_2.o(data.bonusStr, spanStyle1)

        val spanStyle3 = SpanStyle()
        reward.text = c_2.o(signResultData.title, spanStyle3)
        if (isWithTask){
            // The watch task is checked first, so when both tasks exist its icon wins.
            var taskIcon: Drawable? = null
            if (data.extraTaskWatch!=null){
                taskIcon = ResourceUtils.getDrawableRes(R.drawable.icon_sign_task_view)
            }
            else if(data.extraTaskBrowser!=null){
                taskIcon = ResourceUtils.getDrawableRes(R.drawable.browser_ic_task)
            }
            var desc : CharSequence = data.taskBonusDesc
            // The icon is added only to a non-empty description, as a dp_20 square.
            if (taskIcon!=null && desc.isNotEmpty()){
                val size = (ResourceUtils.getDimensionPx(R.dimen.dp_20)).toInt()
                desc = ResourceUtils.appendImageSpan(desc, 0, taskIcon, Rect(0, 0, size, size), false, true)
            }
            val spanText = SpannableStringBuilder(desc)
            val subDesc = data.taskBonusSubDesc
            // The sub-description goes on its own line in grey at dp_9; when it has text, the
            // bonus detail below is skipped, so at most one extra line follows.
            if (subDesc.isNotEmpty()){
                spanText.append("\n")
                spanText.append(ResourceUtils.applyRegexSpans(subDesc, null, SpanStyle().apply {
                    color = ContextCompat.getColor(context, R.color.color_969696)
                    absoluteSize = ResourceUtils.getDimensionPx(R.dimen.dp_9).toInt()
                }))
            }
            val rewardDesc = data.taskBonusDetail
            // The detail is a fallback, used only when subDesc is empty and the detail itself has
            // text.
            if (subDesc.isNullOrEmpty() && !rewardDesc.isNullOrEmpty()) {
                spanText.append("\n")
                spanText.append(ResourceUtils.applyRegexSpans(rewardDesc, null, SpanStyle().apply {
                    color = ContextCompat.getColor(context, R.color.color_969696)
                    absoluteSize = ResourceUtils.getDimensionPx(R.dimen.dp_9).toInt()
                }))
            }

            // tvTask is written only for the task layout; in the other case it keeps whatever text
            // it had.
            binding.tvTask.text = spanText
        }
    }

    override fun onAction() {
        // Returns without tracking when no data is bound; unlike the click listener, this cast
        // accepts null.
        val data = (this.data as SignExtraRewardData? ?: return).extraData

        val browseTask = data.extraTaskBrowser
        if (browseTask!=null){
            AdShareUtils.trackAdExposure(activity, BrowseTaskItem(browseTask))
        }
        val tuples = data.extraTaskWatch
        if (tuples!=null){
            // Builds the strategy the same way as RewardClickListener's task branch, from the same
            // platform configs and strategy id.
            var currentAdPlaceId = 0
            val configs = ArrayList<StrategyItem>()
            tuples.platformAdConfig.forEach {
                val adConfig = AdStrategyMapper.toRewardedAdConfig(it)
                val id =  it.position
                if (id != currentAdPlaceId) {
                    currentAdPlaceId = id
                }
                AdStrategyMapper.addIfSupported(-1, adConfig, configs)
            }

            val strategy = AdStrategy(configs).apply {
                sceneId = tuples.strategyId
            }
            AdShareUtils.trackAdExposure(activity,strategy)
        }
    }

    /**
     * Mode 0 goes to the close icon and mode 1 goes to the task text, matching the branches in
     * RewardClickListener.
     */
    override fun onViewCreated(view: View) {
        val binding = DialogSignResultWithBtnLayoutBinding.bind(view)
        binding.ivClose.setOnClickListener(RewardClickListener(this,0))
        binding.tvTask.setOnClickListener(RewardClickListener(this,1))
        this.binding = binding
    }
}
