/*
 * Binds one welfare task row. bindData takes the event task from the item's task holder, or the
 * watch task when there is no event task, and fills the title, description, reward, icon and
 * button text, hiding views that have no content. initView must run first, because bindData
 * returns early while the binding is still null. A click on the row wrapper goes to the item
 * callback, and onClick passes every click it receives to the analytics tracker.
 */
package app.welfare.holder

import android.view.View

import androidx.core.content.ContextCompat

import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.R
import com.fenlevel.databinding.WelfareTaskItemLayoutBinding
import com.fenlevel.welfare.WelfareItem
import com.fenlevel.welfare.WelfareTaskHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.startup.StringFormat
import app.util.CommonUtils

/**
 * 福利-任务条目
 */
class WelfareTaskViewHolder(itemView: AsyncViewStub?) : BaseStubHolder(itemView),
    View.OnClickListener {
    private var binding: WelfareTaskItemLayoutBinding? = null

    override fun bindData(view: View, dataBean: Any?) {
        val itemBean = dataBean as WelfareItem?
        val binding = this.binding
        if (null == binding || null == itemBean) {
            return
        }

        // The holder value is cast without a check, so any other type throws ClassCastException.
        val taskHolder = itemBean.taskHolder.value as WelfareTaskHolder

        val task = taskHolder.item

        val eventTask = task.onlineEarnTask
        val streamingTask = task.watchTask

        // The event task wins whenever it exists, even with a null title, which then shows as
        // empty instead of falling back to the watch task.
        binding.tvTitle.text = if (eventTask == null) streamingTask?.title ?: "" else eventTask.title ?: ""


        val descText =
            (if (eventTask == null) streamingTask?.description else eventTask.subTitle) ?: ""
        val isDescHidden = com.facebook.appevents.cloudbridge.c_2.g(descText)
        CommonUtils.setViewVisible((binding.tvDesc), !isDescHidden)
        if (!isDescHidden) {
            // 描述
            binding.tvDesc.text = com.facebook.appevents.i.formatStyledText(
                ContextCompat.getColor(getContext(), 2131101226),
                ResourceUtils.getDimension(2131167395).toInt(),
                descText,
                false
            )
        }

        // The reward amount comes only from the watch task: money first, then bonus when money is
        // zero, negative or null. For example, money 0 and bonus 50 give 50, so the reward view is
        // shown.
        var maxGoldNum = streamingTask?.maxGetMoney ?: 0f
        if (!(maxGoldNum > 0f)) {
            maxGoldNum = (streamingTask?.maxGetBonus ?: 0).toFloat()
        }
        val isShowGoldNum = maxGoldNum > 0f

        CommonUtils.setViewVisible(binding.tvReward, isShowGoldNum)
        if (isShowGoldNum) {
            val maxGainDesc = streamingTask?.maxGetMoneysDesc ?: ""
            // When this check fails, the money description goes straight into the outer string.
            // Otherwise the bonus description is first wrapped in a second format string.
            val source = if (!com.facebook.appevents.cloudbridge.c_2.g(maxGainDesc)) {
                StringFormat.format(ResourceUtils.getString(2131886133), null, maxGainDesc)!!
            } else {
                StringFormat.format(
                    ResourceUtils.getString(2131886133),
                    null,
                    StringFormat.format(
                        ResourceUtils.getString(2131886166),
                        null,
                        streamingTask?.maxGetBonusDesc ?: ""
                    )
                )!!
            }

            val spanStyle = SpanStyle().apply {
                color = ResourceUtils.getColor(2131101226)
                sizeScale = 1.1f
            }
            // Every run of digits with an optional leading minus gets the colour and the 1.1 size
            // scale, so in "up to 300" only "300" is styled.
            binding.tvReward.text =
                ResourceUtils.applyRegexSpans(source, "-?\\d+", spanStyle)
        }

        val taskBtnTitle = (if (eventTask == null) streamingTask?.btnTitle else eventTask.button)
            ?: ""
        // A status missing from the table falls back to the default icon.
        val iconHolder = iconResByStatus[taskHolder.status()]
        binding.ivIcon.setImageResource(iconHolder ?: 2131689575)

        // Holds the raw claim or status code of whichever task is used. Code 3 swaps the row for
        // the completed image, and code 2 decides the default button text.
        val isFinished = if (eventTask == null) (streamingTask?.claimStatus ?: 0) else (eventTask.status
            ?: 0)
        val isInvalid = isFinished == 3

        //任务已完成的状态图标显示 完成图标 否则显示对应的状态图标
        CommonUtils.setViewVisible(binding.ivCompleted, isInvalid)
        CommonUtils.setViewVisible(binding.taskItemWrapper, !isInvalid)

        // The claim tip and its label show only when the holder status is 1.
        val iconHolderState = taskHolder.status() == 1
        CommonUtils.setViewVisible(binding.ivClaimTip, iconHolderState)
        CommonUtils.setViewVisible(binding.tvClaimTip, iconHolderState)

        var btnText = taskBtnTitle

        // A default label is picked only when the task gave no button title. Task code 2 outranks
        // the holder status, so code 2 with holder status 6 still gets the same string as status
        // 1.
        if (com.facebook.appevents.cloudbridge.c_2.g(btnText)) {
            btnText = when {
                isFinished == 2 -> {
                    ResourceUtils.getString(2131886893)
                }

                else -> {
                    when (taskHolder.status()) {
                        3 -> {
                            ResourceUtils.getString(2131886678)
                        }

                        1 -> {
                            ResourceUtils.getString(2131886893)
                        }

                        2,
                        0 ->
                            ResourceUtils.getString(2131886377)

                        6 ->
                            ResourceUtils.getString(2131886247)

                        else -> {
                            ResourceUtils.getString(2131886134)
                        }
                    }
                }
            }
        }
        binding.btnTitle.text = btnText
    }

    override fun onClick(v: View?) {
        // Only the wrapper forwards the click to the item callback; tracking runs for any view.
        if (v?.id == R.id.task_item_wrapper) {
            itemCallback?.onItemClicked(this)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun initView(view: View) {
        binding = WelfareTaskItemLayoutBinding.bind(view).apply {
            this.taskItemWrapper.setOnClickListener(this@WelfareTaskViewHolder)
        }
        // The minimum height is set after binding so that every row keeps at least the dimension
        // resource's height.
        binding?.root?.minHeight = ResourceUtils.getDimension(2131166580).toInt()
    }

    companion object {
        // task status -> icon resource
        private val iconResByStatus = hashMapOf<Int, Int>().apply {
            this[1] = 2131689582
            this[7] = 2131689576
            this[2] = 2131689577
            this[0] = 2131689577
            this[9] = 2131689573
            this[23] = 2131689573
            this[8] = 2131689580
            this[3] = 2131689579
            this[6] = 2131689574
            this[21] = 2131689578
            this[53] = 2131689532
        }
    }
}
