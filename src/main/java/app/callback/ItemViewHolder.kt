/*
 * Binds one of two stub layouts, picked by type: type 0 shows a tappable cash tip from a
 * RewardProcessResult, and any other type shows a sign-in day box from a WelfareSignWrapper.
 * bindViews builds the type's view binding and styling, and bindItem later casts that binding back
 * by the same type, so the two branches must stay in step. The selected flag gates canBind, and
 * refresh either hides the holder while controlsVisible is set or hands the stored data to
 * bindData.
 */
package app.callback

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import action.ActionCallback
import app.codec.AbstractDecoder
import app.ok.jzyd.app.android.R
import app.startup.ResourceUtils
import app.startup.buildIconText
import app.startup.format
import app.ui.createGradientDrawable
import app.ui.createRoundRectDrawable
import app.view.cache.EventBus
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.databinding.LayoutVideoTipCashDrawBinding
import com.fenlevel.databinding.WelfareSignItemChildBoxLayoutBinding
import com.fenlevel.network.data.RewardProcessResult
import com.fenlevel.welfare.WelfareSignWrapper

class ItemViewHolder(stub: AsyncViewStub, val type: Int) :
    BaseViewStubHolder(stub) {
    /**
     * Gates canBind for both types: while false, no data is accepted for binding, whatever it
     * holds.
     */
    var selected: Boolean = false

    /** The player's names for the cash tip (type 0): whether it may show, and what a tap on it does. */
    var enabled: Boolean
        get() = selected
        set(value) { selected = value }
    /**
     * Receives this holder when the cash tip root is tapped; it is only wired for type 0, and a
     * null callback makes the tap do nothing.
     */
    var callback: ActionCallback<BaseViewStubHolder>? = null

    /** While the player's controls show, the cash tip stays hidden under them. */
    var controlsVisible: Boolean = false

    /**
     * Stores the result as the holder's data before refreshing, so a later refresh after
     * controlsVisible clears rebinds the same result.
     */
    fun bindReward(result: RewardProcessResult?) {
        data = result
        refresh()
    }

    fun refresh() {
        if (controlsVisible) hide() else bindData(data)
    }
    override fun canBind(data: Any?): Boolean {
        return when (type) {
            // Type 0 needs both the flag and a coin result; for example, a selected holder whose
            // result has a null seriesTakeCoinResult is rejected.
            0 -> {
                val data = data as RewardProcessResult?
                selected && data?.seriesTakeCoinResult != null
            }

            else -> {
                // Other types need only the flag and a non-null wrapper; the nested sign data is
                // checked later in bindItem.
                val data = data as WelfareSignWrapper?
                selected && data != null
            }
        }
    }

    private fun clearState() {

    }


    /**
     * Set by bindViews to the binding class that matches type; until then it is null, and bindItem
     * changes nothing.
     */
    var binding: ViewBinding? = null
    override fun bindItem(view: View, data: Any?) {
        when (type) {
            0 -> {
                data as RewardProcessResult
                binding?.let {
                    val binding = it as LayoutVideoTipCashDrawBinding
                    AbstractDecoder.getDrawablePullover().let {
                        it.pullForImageView(
                            data.imgUrl,
                            binding.ivImage
                        )
                    }
                    binding.tvBottom.text = data.bottomStr
                }
            }

            else -> {
                // A null wrapper or null nested sign data leaves the previous item contents
                // unchanged.
                val data = data as WelfareSignWrapper? ?: return
                val signData = data.welfareSignData?.data ?: return
                binding?.let {
                    val binding = it as WelfareSignItemChildBoxLayoutBinding
                    val item = binding.root
                    // isBefore is checked first, so a day flagged both past and today shows as
                    // past: unselected and disabled. Today is selected; later days stay enabled
                    // but unselected.
                    when {
                        data.isBefore -> {
                            item.isSelected = false
                            item.isEnabled = false
                        }

                        data.isToday -> {
                            item.isSelected = true
                            item.isEnabled = true
                        }

                        else -> {
                            item.isSelected = false
                            item.isEnabled = true
                        }
                    }
                    // Cash days show their own mainTitle; other days format the bonus into the
                    // money string, so a bonus of 5 is passed in as "5".
                    val dailyTitle = if (signData.isCashType()) {
                        signData.mainTitle
                    } else {
                        R.string.welfare_sign_money.format(signData.bonus.toString())
                    }
                    // The title gets a leading icon bounded to a 10dp square by the Rect; the
                    // remaining flags go to buildIconText as given.
                    binding.tvTitle.text = dailyTitle.buildIconText(
                        0,
                        ResourceUtils.getDrawable(R.drawable.ic_challenge_sw1),
                        android.graphics.Rect(
                            0,
                            0,
                            com.facebook.appevents.i.dpToPx(EventBus.context, 10f),
                            com.facebook.appevents.i.dpToPx(EventBus.context, 10f)
                        ),
                        false,
                        true
                    )
                    binding.tvIndex.text = R.string.welfare_sign_days.format(signData.index)
                }
            }
        }
    }

    override fun onRecycle() {
        when (type) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun bindViews(view: View) {
        binding = when (type) {
            0 -> {
                LayoutVideoTipCashDrawBinding.bind(view).apply {
                    root.setOnClickListener { callback?.onItemsLoaded(this@ItemViewHolder) }
                    root.background = context.createRoundRectDrawable(
                        ContextCompat.getColor(context, app.ok.jzyd.app.android.R.color.color_ffeeee),
                        radius = ResourceUtils.getDimension(R.dimen.dimen_9dp).toInt()
                    )
                    // The radius argument is the 9dp dimension truncated to an int, and
                    // cornerRadius is then set again to the float value, so the fractional size is
                    // kept.
                    ivImage.background = context.createRoundRectDrawable(
                        ContextCompat.getColor(context, app.ok.jzyd.app.android.R.color.color_FFFFFF),
                        radius = ResourceUtils.getDimension(R.dimen.dimen_9dp).toInt()
                    ).apply {
                        cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_9dp)
                    }
                }
            }

            else -> {
                WelfareSignItemChildBoxLayoutBinding.bind(view).apply {
                    // Sign boxes get a left-to-right gradient from color 0 (transparent) to the
                    // accent color.
                    bgGradient.background = context.createGradientDrawable(
                        colors = intArrayOf(0, ResourceUtils.getColor(R.color.colorFF5A64)),
                        gradientType = GradientDrawable.Orientation.LEFT_RIGHT
                    )
                }
            }
        }
    }
}
