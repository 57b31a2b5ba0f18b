/*
 * Drives a floating gold-coin badge on the video player. onViewInflated binds the layout, and
 * onBindData ignores its argument. Views change through bindItem, which takes the current page and
 * decides whether coins can be earned for the episode. Depending on that and on the gold limit, it
 * shows the coin amount, a free-watch label or a limit badge. It then runs a one-second counter
 * that fills the progress bar. The bar's maximum is the episode duration scaled by the bound
 * watch-progress fraction. A click opens a spinner dialog, or shows a toast once the limit is
 * reached.
 */
package com.fenlevel.video.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.callback.DispatchHandler
import com.tormelin.common.ToastUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.R
import com.fenlevel.databinding.VideoFloatEarnGoldLayoutBinding
import com.fenlevel.network.data.RewardProcessResult
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.dialog.EarnGoldSpinnerDialog
import com.fenlevel.welfare.WelfareLiveData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils

class VideoFloatEarnGoldHolder(
    private val activity: VideoPlayerActivity,
    viewStub: AsyncViewStub
) : BaseItemViewStubHolder<RewardProcessResult>(viewStub),
    View.OnClickListener {

    var binding: VideoFloatEarnGoldLayoutBinding? = null
    var countDownJob: Job? = null
    /**
     * Seconds counted since the last bindItem, written straight into the bar's progress.
     */
    private var progressBase = 0
    var currentItem: VideoPageData? = null
    var pulseAnimator: ValueAnimator? = null
    /**
     * Stops applyMaxProgress from setting the maximum twice for one item; bindItem clears it.
     */
    private var maxApplied = false

    override fun onBindData(
        view: View?,
        item: RewardProcessResult?
    ) {
    }

    /**
     * Sets the maximum to the watch fraction, clamped to 0..1, times the duration, truncated: 0.8
     * of a 95-second episode gives 76. It needs bound data, a current item and a duration. A
     * result of 0 leaves maxApplied false so a later call retries. It returns true only when an
     * earlier call already applied the maximum.
     */
    private fun applyMaxProgress(): Boolean {
        if (maxApplied) return true
        val value = data ?: return false
        val item = currentItem ?: return false
        val videoDurationSeconds = item.episVO?.duration ?: return false
        val maxProgress = (value.episWatchProgress.coerceIn(0f, 1f) * videoDurationSeconds).toInt()
        if (maxProgress > 0) {
            binding?.progressBar?.maxProgress = maxProgress.toFloat()
            maxApplied = true
        }
        return false
    }

    /**
     * maxApplied and currentItem are updated before the binding and data checks, so a call made
     * before inflation still records the item.
     */
    fun bindItem(item: VideoPageData?) {
        maxApplied = false
        currentItem = item
        val binding = binding ?: return
        val value = data ?: return
        val episode = item?.episItem
        // Coins can be earned only for a known episode that allows coins and whose data is not at
        // the claim limit.
        val canTakeCoin = item != null
                && episode != null
                && episode.canTakeCoin
                && value.isClaimLimit.not()
        // Missing sign-in data counts as not at the limit; at the limit only the gray spaceLimit
        // badge is shown.
        val reachGoldLimit =
            WelfareLiveData.signInData.value?.goldCoinOnlineEarn?.goldCoin?.reachGoldLimit ?: false
        CommonUtils.setViewVisible(binding.spaceLimit, reachGoldLimit)
        CommonUtils.setViewVisible(binding.tvReward, !reachGoldLimit)
        if (!reachGoldLimit) {
            binding.tvReward.run {
                if (canTakeCoin) {
                    // A square icon sized by cdr_height_normal22 is placed with the "+" coin
                    // amount through appendImageSpan.
                    val drawable =
                        ResourceUtils.getDrawableRes(R.drawable.svg_earn_gold_small).mutate()
                    drawable.setBounds(
                        0,
                        0,
                        ResourceUtils.getDimensionPx(R.dimen.cdr_height_normal22).toInt(),
                        ResourceUtils.getDimensionPx(R.dimen.cdr_height_normal22).toInt()
                    )
                    text = ResourceUtils.appendImageSpan(
                        "+${value.episCoin}",
                        0,
                        drawable,
                        null,
                        false,
                        true
                    )
                } else {
                    text = ResourceUtils.getStringRes(R.string.read_for_free)
                }
                // The minimum width depends on which text is shown.
                setMinWidth(
                    ResourceUtils.getDimensionPx(
                        if (canTakeCoin) R.dimen.cdr_width_normal31 else R.dimen.cdr_width_normal41
                    ).toInt()
                )
            }
        }

        // Progress restarts at 0 on every bind. An already running counter keeps going and counts
        // up from this new base.
        progressBase = 0
        binding.progressBar.progress = 0f
        if (canTakeCoin) {
            applyMaxProgress()
            if (countDownJob?.isActive != true) {
                /* 把 holder 包成弱引用 */
                val weakThis = WeakReference(this@VideoFloatEarnGoldHolder)

                // The Default dispatcher only waits; the increment runs on Main because it writes
                // to the view. The loop stops on cancellation, when the activity scope ends, or
                // once the holder is collected.
                countDownJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                    while (isActive) {
                        delay(1000)
                        val holder = weakThis.get() ?: break
                        withContext(Dispatchers.Main) {
                            holder.progressBase++
                            holder.binding?.progressBar?.progress = holder.progressBase.toFloat()
                        }
                    }
                }
            }
        } else {
            // An episode without coins stops the counter, leaving the bar at 0.
            countDownJob?.cancel()
        }
        // 未达到金币上限时才开启动画
        if (!reachGoldLimit) {
            // Pulses only when no pulse animator is running, so repeated binds do not stack
            // animators.
            if (pulseAnimator == null || pulseAnimator?.isRunning != true) {
                val weakBinding = WeakReference(binding)
                val animator = ValueAnimator.ofFloat(0.1f, 1.0f).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener(FloatEarnAnimationListener(weakBinding, this, 1))
                }
                animator.start()
                pulseAnimator = animator
            }
        }
    }

    /** Binds the kept data again once the welfare data behind it has changed. */
    fun refresh() {
        if (isShowing()) bindData(data)
    }

    /** A claimed reward's progress becomes the data this holder shows. */
    fun updateRewardProgress(result: RewardProcessResult?) = bindData(result)

    fun findActivity(): VideoPlayerActivity = activity

    override fun release() {
        countDownJob?.cancel()
        countDownJob = null
        pulseAnimator?.removeAllUpdateListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null

    }

    override fun onClick(view: View?) {
        // The click goes on only when com.facebook.appevents.i.u, given the view id and 800,
        // returns true; otherwise only the analytics call runs.
        if (view == null || !com.facebook.appevents.i.tryAcquire(view.id, 800)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Without gold-coin data from WelfareLiveData the click does nothing beyond analytics.
        val goldCoin = WelfareLiveData.signInData.value?.goldCoinOnlineEarn?.goldCoin ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (!goldCoin.reachGoldLimit) {
            val hostActivity = getActivityFromView()
            val dialog = EarnGoldSpinnerDialog()
            // The dialog is shown from the host activity under the tag "cash_result_dialog", with
            // a DispatchHandler holding the gold-coin data and the dialog.
            DialogFragmentHelper.showDialog(
                hostActivity,
                dialog,
                DispatchHandler(
                    2,
                    goldCoin,
                    dialog
                ),
                "cash_result_dialog"
            )
        } else {
            // At the limit, the limit description from the same data is shown as a toast.
            ToastUtils.showToast(goldCoin.reachGoldLimitDesc, 1)
        }
        // Analytics is reported on every path through the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Makes the whole badge clickable and gives the limit badge a gray rounded background with a
     * radius of cdr_size_normal18.
     */
    override fun onViewInflated(view: View) {
        val binding = VideoFloatEarnGoldLayoutBinding.bind(
            view
        ).apply {
            root.setOnClickListener(this@VideoFloatEarnGoldHolder)
            val radius =
                ResourceUtils.getDimensionPx(R.dimen.cdr_size_normal18).toInt()
            spaceLimit.background = DrawableUtils.createRoundRectDrawable(
                ResourceUtils.getColorRes(R.color.floating_small_gray1),
                0,
                0,
                radius
            )
        }
        this.binding = binding
    }
}
