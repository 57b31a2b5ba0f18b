/*
 * Binds the sign-in card of the welfare list. initView finds the child views by id, builds the
 * binding, sets up the horizontal day list and attaches a SignClickListener to the button and to
 * the expand icon. bindData then fills the card from a WelfareItem. The last signList entry goes
 * to the final-reward helper, the others go to signAdapter, and a ProgressRunnable is posted to
 * EventBus with the index of today's entry. The button label comes from buttonText, is otherwise
 * built from the additional task, or falls back to a fixed string that dims the button and
 * collapses the card.
 */
package app.welfare.holder

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.ItemViewHolder
import app.callback.ProgressRunnable
import fenlevel.callback.WeakCallbackAdapter
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.view.cache.EventBus
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.WelfareSignItemLayoutBinding
import com.fenlevel.welfare.WelfareItem
import com.fenlevel.welfare.WelfareSignAdapter
import com.fenlevel.welfare.holder.WelfareSignLayoutManager
import kotlin.jvm.internal.Ref

/**
 * welfareCallBack is read by SignClickListener to reach the fragment holder.
 */
class WelfareSignHolder(
    val welfareCallBack: WeakCallbackAdapter
) : BaseStubHolder(null) {
    /**
     * Null until initView runs; bindData and setExpanded return early while it is null.
     */
    var binding: WelfareSignItemLayoutBinding? = null
    /**
     * Wraps the async stub that shows the last signList entry; setExpanded copies the expanded
     * state into its selected flag.
     */
    var finalRewardHelper : ItemViewHolder? = null
    /**
     * Holds the state setExpanded last applied. bindData resets it to signEnabled, and
     * SignClickListener flips it.
     */
    @JvmField
    var expanded : Boolean = false
    /**
     * One adapter per holder, created on first use when initView assigns it to the list.
     */
    private val signAdapter by lazy {
        WelfareSignAdapter()
    }

    /**
     * Returns without changes while the binding is missing or the item has no sign.
     */
    override fun bindData(view: View?, data: Any?) {
        var signEnabled = true
        val item = data as WelfareItem?
        val bindingRef = Ref.ObjectRef<WelfareSignItemLayoutBinding>()
        val currentBinding = binding ?: return
        bindingRef.element = currentBinding
        val sign = item?.sign ?: return

        val title = SpanStyle().apply {
            color = ContextCompat.getColor(getContext(), 2131101226)
        }.run {
            com.facebook.appevents.cloudbridge.c_2.o(sign.title, this)
        }
        currentBinding.signTitle.text = title

        val lists = sign.signList
        val size = lists.size
        if (size >= 1) {
            // The last entry is kept out of the list. With 7 entries, entries 0 to 5 are listed
            // and entry 6 goes to finalRewardHelper. With exactly one entry the list is empty and
            // nothing is posted.
            val shownList = lists.subList(0, size - 1)
            signAdapter.setDataList(shownList)
            if (shownList.size > 0) { // set position
                // The index defaults to the last listed position. With six shown entries and today
                // at 2 the index is 2; with no entry today it stays 5.
                val index = Ref.IntRef().apply {
                    element = shownList.size - 1
                }
                for ((position, wrapper) in shownList.withIndex()) {
                    if (wrapper.isToday) {
                        index.element = position
                        break
                    }
                }

                EventBus.post(
                    ProgressRunnable(19, bindingRef, index)
                )
            }
        }

        // An empty signList passes null to the helper.
        finalRewardHelper?.bindData(
            if (size < 1) null
            else lists[size - 1]
        )

        val buttonText = sign.buttonText
        var text: CharSequence = buttonText
        // A non-empty buttonText is used as is, and the button stays enabled.
        if (buttonText.isEmpty()) {
            val task = sign.additionTask
            if (task != null) {
                // Only watchTaskType 10 and 19 get an icon; other types show the plain
                // description.
                val icon: Drawable? = when (task.watchTaskType) {
                    10 -> ResourceUtils.getDrawable(2131689698)
                    19 -> ResourceUtils.getDrawable(2131689492)
                    else -> null
                }

                val description = task.description
                var subDesc: CharSequence = description
                // The icon is added as a square image span sized by one dimension. It is skipped
                // when the description is empty.
                if (icon != null && description.isNotEmpty()) {
                    val renderSize = ResourceUtils.getDimension(2131165746).toInt()
                    subDesc = ResourceUtils.appendImageSpan(
                        subDesc,
                        0,
                        icon, Rect(0, 0, renderSize, renderSize),
                        false,
                        true
                    )
                }

                val sequence = SpannableStringBuilder(subDesc)
                text = sequence
                val subDescription = task.subDescription
                // A non-empty subDescription becomes a second, smaller coloured line after a
                // newline.
                if (subDescription.isNotEmpty()) {
                    sequence.append("\n")
                    sequence.append(ResourceUtils.applyRegexSpans(subDescription, null, SpanStyle().apply {
                        color = ContextCompat.getColor(getContext(), 2131101326)
                        this.size = ResourceUtils.getDimension(2131167393).toInt()
                    }))
                }

                val desc = task.detail
                // detail is shown only when subDescription is empty, so at most one extra line
                // follows the description.
                if (subDescription.isEmpty() && desc.isNotEmpty()) {
                    sequence.append("\n")
                    sequence.append(ResourceUtils.applyRegexSpans(desc, null, SpanStyle().apply {
                        color = ContextCompat.getColor(getContext(), 2131101326)
                        this.size = ResourceUtils.getDimension(2131167393).toInt()
                    }))
                }
            } else {
                // With no text and no task, the fallback string is shown and the card is marked
                // disabled.
                text = ResourceUtils.getString(2131886856)
                signEnabled = false
            }
        }
        currentBinding.signBtnTv.text = text

        currentBinding.signBtnTv.alpha = if (signEnabled) 1f else 0.3f

        // The expand icon appears only on a disabled card, since that is the only case where
        // bindData collapses it.
        currentBinding.expandIcon.visibility =
            if (!signEnabled) {
                View.VISIBLE
            } else View.GONE

        // Enabled cards open expanded and disabled ones open collapsed, and the field is kept in
        // step with what is shown.
        expanded = signEnabled
        setExpanded(signEnabled)
    }

    /**
     * Shows or hides the button and the day list together, and passes the same state to the reward
     * helper before it refreshes.
     */
    fun setExpanded(it : Boolean) {
        val currentBinding = binding ?: return
        with(currentBinding) {
            signBtnTv.visibility = if(it) View.VISIBLE else View.GONE
            signItemList.visibility = if(it) View.VISIBLE else View.GONE
            finalRewardHelper?.apply {
                selected = it
                refresh()
            }
            // The button's visibility was set just above, so the icon rotates to 0 when expanded
            // and to 180 when collapsed.
            expandIcon.rotation = (if(signBtnTv.visibility == View.VISIBLE) 0f else  180f)
        }
    }

    /**
     * id is updated before each lookup, so a missing view makes the exception name the exact
     * resource that failed. The Space is required but not kept.
     */
    override fun initView(view: View) {
        var id = 2131296515
        val newBinding = run findViews@{
            if (ViewBindings.findChildViewById<Space>(view, id) == null) return@findViews null
            id = 2131296775
            val expandIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@findViews null
            id = 2131297695
            val signBtnTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            id = 2131297697
            val signFinalReward = ViewBindings.findChildViewById<AsyncViewStub>(view, id) ?: return@findViews null
            id = 2131297698
            val signItemList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@findViews null
            id = 2131297699
            val signTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@findViews null
            WelfareSignItemLayoutBinding(
                view as ConstraintLayout,
                expandIcon,
                signBtnTv,
                signFinalReward,
                signItemList,
                signTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val context = getContext()
        // The negative end margin shifts the reward stub outward past its end constraint.
        with(newBinding) {
            (signFinalReward.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // 需要在最右边对齐
                marginEnd = -ResourceUtils.getDimension(2131167476).toInt()
            }

            finalRewardHelper = ItemViewHolder(signFinalReward, 1).apply {
                this.selected = true
            }
            signItemList.apply {
                setPadding(1, 1, 1, 1)
                // Keeps up to six recycled views of view type 0.
                recycledViewPool.setMaxRecycledViews(0, 6)
                adapter = signAdapter
                addItemDecoration(
                    SimpleHGapItemDecorator(
                        ResourceUtils.getDimension(2131167480).toInt(),
                        ResourceUtils.getDimension(2131166523).toInt(),
                        ResourceUtils.getDimension(2131167480).toInt()
                    )
                )

                // Lays the days out horizontally, not reversed.
                layoutManager = WelfareSignLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }

            // Mode 0 runs the sign or task action; mode 1 on the icon only toggles expansion.
            signBtnTv.setOnClickListener(SignClickListener(this@WelfareSignHolder, 0))
            expandIcon.setOnClickListener(SignClickListener(this@WelfareSignHolder, 1))

            // The binding is published last, after the list and listeners are ready, so bindData
            // never sees a half-configured card.
            binding = newBinding
        }
    }
}
