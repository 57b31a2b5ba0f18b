/*
 * Drives a dialog that has two layouts, chosen by mode: mode 0 shows an active-day exchange
 * shortfall with a progress bar, and mode 1 shows an extra-unlock offer. bindViews must run first,
 * because it looks up the views, builds the binding, and attaches click listeners, and bindData
 * reads that binding to fill in text. In mode 1, bindData also creates either an AdStrategy in
 * payload or a BrowserTask in pendingTask, and onShown reports exposure for both. payload holds a
 * different type in each mode, so every cast of it depends on the mode.
 */
package app.dialog

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.a_2
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.ads3.AdShareUtils
import app.callback.FactoryFunction
import app.dispatch2.TaskRunnable
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.ui.DrawableUtils
import app.view.cache.EventBus
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.tormelin.widgets.SpaceView
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.databinding.DialogAdExtraUnlockLayoutBinding
import com.fenlevel.databinding.DialogExchangeActiveDayLayoutBinding
import com.fenlevel.dialog.AdUnlockInfo
import com.fenlevel.dialog.DialogClickListener
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.task.BrowserTask
import com.fenlevel.zone.ndaction.AdStrategy

class RewardDialogHolder (
    val activity: FragmentActivity,
    val mode: Int
) : DialogViewStubHolder(activity, if (mode == 1) 2131492973 else 2131492981) {
    /**
     * Holds the BrowserTask for a browser-type extra task in mode 1; it is cleared at each bind of
     * that mode.
     */
    var pendingTask: Any? = null
    /**
     * In mode 0 this is a Lazy<GradientDrawable> set in init; in mode 1 it is an AdStrategy or
     * null. The casts in bindViews and onShown rely on this split.
     */
    var payload: Any? = null
    var binding: ViewBinding? = null

    init {
        if (mode != 1) {
            // Lazily built background of the progress fill
            payload = lazy(FactoryFunction(this, 16))
        }
    }

    // Binds the layout's views; a missing required view ends in a NullPointerException
    override fun bindViews(view: View) {
        when (mode) {
            0 -> {
                // missingId always names the lookup in progress, so when any lookup returns null
                // and the run block exits early, the throw below reports exactly that view; for
                // example, if 2131296368 is absent, the message names 2131296368.
                var missingId = 2131296367
                run {
                    val daysView = ViewBindings.findChildViewById<TextView>(view, 2131296367) ?: return@run
                    missingId = 2131296368
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131296368) ?: return@run
                    missingId = 2131296434
                    // Some views are checked only for presence and are not kept in the binding.
                    ViewBindings.findChildViewById<ImageView>(view, 2131296434) ?: return@run
                    missingId = 2131296509
                    ViewBindings.findChildViewById<SpaceView>(view, 2131296509) ?: return@run
                    missingId = 2131296510
                    val tipView = ViewBindings.findChildViewById<TextView>(view, 2131296510) ?: return@run
                    missingId = 2131296515
                    ViewBindings.findChildViewById<Space>(view, 2131296515) ?: return@run
                    missingId = 2131296532
                    val exchConfirmBtn = ViewBindings.findChildViewById<TextView>(view, 2131296532) ?: return@run
                    missingId = 2131296600
                    val exchCloseBtn = ViewBindings.findChildViewById<ImageView>(view, 2131296600) ?: return@run
                    missingId = 2131297526
                    val progressFillView = ViewBindings.findChildViewById<SpaceView>(view, 2131297526) ?: return@run
                    missingId = 2131297527
                    val progressTextView = ViewBindings.findChildViewById<TextView>(view, 2131297527) ?: return@run
                    missingId = 2131297528
                    val progressTrackView = ViewBindings.findChildViewById<SpaceView>(view, 2131297528) ?: return@run
                    missingId = 2131297869
                    val bottomTipView = ViewBindings.findChildViewById<TextView>(view, 2131297869) ?: return@run
                    missingId = 2131297903
                    ViewBindings.findChildViewById<SpaceView>(view, 2131297903) ?: return@run
                    missingId = 2131297904
                    ViewBindings.findChildViewById<SpaceView>(view, 2131297904) ?: return@run

                    val activeDayBinding = DialogExchangeActiveDayLayoutBinding(
                        view as ConstraintLayout,
                        daysView, titleView, tipView, exchConfirmBtn, exchCloseBtn,
                        progressFillView, progressTextView, progressTrackView, bottomTipView
                    )

                    exchCloseBtn
                        .setImageDrawable(DrawableUtils.tint(ResourceUtils.getDrawable(2131689540), -1))

                    // The close and confirm buttons get TrackedClickListener with codes 0 and 1,
                    // both bound to this holder.
                    exchCloseBtn.setOnClickListener(TrackedClickListener(this, 0))

                    // The progress track's background is a rounded shape built from a colour
                    // resource and a dimension resource.
                    val bg = DrawableUtils.roundedRect(
                        ContextCompat.getColor(requireContext(), 2131100082), 0, 0,
                        ResourceUtils.getDimension(2131166591).toInt()
                    )
                    progressTrackView.background = bg

                    @Suppress("UNCHECKED_CAST")
                    (payload as Lazy<GradientDrawable>).value.let(progressFillView::setBackground)

                    exchConfirmBtn.setOnClickListener(TrackedClickListener(this, 1))

                    binding = activeDayBinding
                    // This return is reached only when every lookup succeeded, so it skips the
                    // throw below.
                    return
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                var missingId = 2131296532
                run {
                    // Mode 1 repeats the same missingId bookkeeping, using its own set of view
                    // ids.
                    val close_ad = ViewBindings.findChildViewById<TextView>(view, 2131296532) ?: return@run
                    missingId = 2131296600
                    val iv_close_ad = ViewBindings.findChildViewById<ImageView>(view, 2131296600) ?: return@run
                    missingId = 2131296648
                    val ad_reward_desc = ViewBindings.findChildViewById<TextView>(view, 2131296648) ?: return@run
                    missingId = 2131296912
                    ViewBindings.findChildViewById<ImageView>(view, 2131296912) ?: return@run
                    missingId = 2131297076
                    val halfScreenAdsUnlockRewardRoot =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297076) ?: return@run
                    missingId = 2131297782
                    val labelView = ViewBindings.findChildViewById<TextView>(view, 2131297782) ?: return@run
                    missingId = 2131297891
                    val tipView = ViewBindings.findChildViewById<TextView>(view, 2131297891) ?: return@run

                    val close_adBinding = DialogAdExtraUnlockLayoutBinding(
                        view as ConstraintLayout,
                        close_ad, iv_close_ad, ad_reward_desc, halfScreenAdsUnlockRewardRoot, labelView, tipView
                    )
                    requireContext()
                    DrawableUtils.roundedRect(-1, 0, 0, ResourceUtils.getDimension(2131165858).toInt()).let(
                        halfScreenAdsUnlockRewardRoot::setBackground
                    )
                    iv_close_ad.setImageDrawable(
                        ResourceUtils.getTintedDrawable(ContextCompat.getColor(requireContext(), 2131101222), 2131689540)
                    )

                    // The close icon and the close_ad text get DialogClickListener with codes 0
                    // and 1.
                    iv_close_ad.setOnClickListener(DialogClickListener(this, 0))
                    close_ad.setOnClickListener(DialogClickListener(this, 1))

                    binding = close_adBinding
                    return
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun bindData(view: View, data: Any?) {
        when (mode) {
            0 -> {
                // When data is null, or the binding has not been built yet, nothing is bound and
                // the previous text stays.
                val vo = data as GoldCoinExchangeRespVo?

                (binding as DialogExchangeActiveDayLayoutBinding?)?.let {
                    if (vo != null) {
                        it.tvTitle.text = vo.popupTitle

                        it.tvCurrentDays.text = vo.currentActiveDays.toString()

                        val failTip1 = vo.exchangeFailTip1
                        // Tip 1 is written only when it is non-empty, so an empty value leaves the
                        // old text in place; tip 2 below is always written.
                        if (failTip1.length > 0) {
                            SpanStyle().run {
                                color = ContextCompat.getColor(requireContext(), 2131101255)
                                it.tvTip1.text = c_2.o(failTip1, this)
                            }
                        }

                        it.tvButton.text = vo.buttonTitle

                        val failTip2 = vo.exchangeFailTip2
                        SpanStyle().run {
                            color = ContextCompat.getColor(requireContext(), 2131101255)
                            it.tvTip2.text = c_2.o(failTip2, this)
                        }

                        it.tvProgress.text = a_2.e(vo.currentActiveDays, vo.needActiveDays, "/")

                        // The progress fill starts with retry count 0, which allows up to three
                        // posted retries while the track is unmeasured.
                        applyActiveDayProgress(it, vo, 0)
                    }
                }
            }
            else -> {
                val unlockInfo = data as AdUnlockInfo?
                payload = null
                pendingTask = null

                // When data or its extraReward is null, no text is touched and both pending items
                // stay null.
                unlockInfo?.extraReward?.run {
                    val extra = this
                    val halfScreenAdsUnlockBinding = this@RewardDialogHolder.binding as DialogAdExtraUnlockLayoutBinding?
                    halfScreenAdsUnlockBinding?.run {
                        val title = titleStr
                        val desc = contentStr
                        val btnText = sendStr
                        tvTitle.text = title
                        tvContent.text = desc
                        tvSend.text = btnText

                        var iconDrawable: Drawable? = null
                        // When both task types are present, the reward task takes precedence; when
                        // neither is present, no icon is added and no pending item is set.
                        if (extraRewardTaskData != null) {
                            val mainStrategyId = extraStrategyId
                            val items = ArrayList<StrategyItem>()
                            var lastPosition = 0
                            for (vo in adConfigs) {
                                // Each ad config is mapped and appended in its original order.
                                val item = AdStrategyMapper.toRewardedAdConfig(vo)
                                val position = vo.position
                                if (position != lastPosition) {
                                    lastPosition = position
                                }
                                AdStrategyMapper.addItem(-1, item, items)
                            }
                            val strategy = AdStrategy(items)
                            // Both ids come from extraStrategyId; for example, an extraStrategyId
                            // of 7 sets both mainStrategyId and extraStrategyId to 7.
                            strategy.mainStrategyId = mainStrategyId
                            strategy.extraStrategyId = extraStrategyId
                            strategy.elementId = "202100"
                            strategy.type = 1
                            payload = strategy
                            iconDrawable = ResourceUtils.getDrawable(2131689698)
                        } else if (extraBrowserTaskData != null) {
                            pendingTask = extraStrategyId.let { id ->
                                BrowserTask(extra, id)
                            }
                            iconDrawable = ResourceUtils.getDrawable(2131689492)
                        }

                        val rawBtnText = popBtnStr
                        // The icon is appended only when a task type chose one and the button text
                        // is non-empty; the image bounds form a square whose side is the dimension
                        // resource.
                        val btnContent: CharSequence = if (iconDrawable != null && rawBtnText.length > 0) {
                            val defaultRewardIconSize = ResourceUtils.getDimension(2131165746).toInt()
                            ResourceUtils.appendImageSpan(rawBtnText, 0, iconDrawable, Rect(0, 0, defaultRewardIconSize, defaultRewardIconSize), false, true)
                        } else {
                            rawBtnText
                        }

                        // The button shows a bold line, followed by a newline and a coloured,
                        // resized description when the description is non-empty; for example,
                        // "Watch" with "+10" becomes "Watch\n+10".
                        val ssb = SpannableStringBuilder()

                        val btnStyle = SpanStyle()
                        btnStyle.style = Typeface.BOLD
                        val btnSpan = ResourceUtils.applyRegexSpans(btnContent, null, btnStyle)
                        ssb.append(btnSpan)

                        val rawBtnDesc = btnDescStr
                        if ((rawBtnDesc).length > 0) {
                            ssb.append("\n")

                            val descStyle = SpanStyle()
                            descStyle.color = ContextCompat.getColor(requireContext(), 2131100438)
                            descStyle.absoluteSize = ResourceUtils.getDimension(2131167394).toInt()
                            val descSpan = ResourceUtils.applyRegexSpans(rawBtnDesc, null, descStyle)
                            ssb.append(descSpan)
                        }

                        tvButton.text = ssb
                    }
                }
            }
        }
    }

    override fun onShown() {
        when (mode) {
            // Mode 0 tracks no exposure here; it posts TaskRunnable code 10 to the EventBus
            // instead.
            0 -> EventBus.post(TaskRunnable(this, 10))
            else -> {
                // Both values are passed even when null, so exposure reporting sees whatever the
                // latest bindData left behind.
                AdShareUtils.trackAdExposure(
                    activity,
                    payload as AdStrategy?
                )
                val browserTask = pendingTask as BrowserTask?
                AdShareUtils.trackAdExposure(
                    activity,
                    browserTask
                )
            }
        }
    }

    /** The extra-unlock dialog's next offer: it is kept, then shown again by refresh. */
    fun updateUnlockData(unlockData: Any?) {
        // Storing the data does not redraw the dialog; refresh must be called to bind it.
        data = unlockData
    }

    /**
     * refresh rebinds the currently stored data through bindData.
     */
    fun refresh() = bindData(data)

    /** The extra task's reward was granted: the dialog closes. */
    fun onRewardSuccess() = close()

    companion object {
        // Sizes the progress fill to the active-day ratio; retries up to three times while the track is unmeasured
        @JvmStatic
        fun applyActiveDayProgress(
            binding: DialogExchangeActiveDayLayoutBinding,
            vo: GoldCoinExchangeRespVo,
            retryCount: Int
        ) {
            // Counts 0, 1 and 2 may post another attempt; at 3 the method stops, and the fill
            // keeps its current width.
            if (retryCount >= 3) {
                return
            }
            // Zero or negative required days returns before the division below, so the ratio never
            // divides by zero.
            if (vo.needActiveDays <= 0) {
                return
            }
            val totalWidth = binding.progressTrack.measuredWidth
            if (totalWidth <= 0) {
                // The retry is posted to the track's message queue, so it runs after the current
                // layout pass has had a chance to measure the track.
                binding.progressTrack.post { applyActiveDayProgress(binding, vo, retryCount + 1) }
                return
            }
            // For 3 of 5 days on a 200-pixel track, the ratio is 0.6 and the fill is 120 pixels
            // wide; 7 of 5 days is capped at 1, giving 200 pixels.
            val ratio = minOf(1f, vo.currentActiveDays.toFloat() / vo.needActiveDays.toFloat())
            binding.progressFill.layoutParams.width = (totalWidth * ratio).toInt()
            // The width was changed on the existing layout params, so the view must request a new
            // layout before the change shows.
            binding.progressFill.requestLayout()
        }
    }
}
