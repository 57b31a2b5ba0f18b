/*
 * Drives a floating cash-reward badge on the video player whose amount grows with each second
 * watched. onViewInflated binds the layout and styles the reward text. onBindData pulls the last
 * number out of the reward string, starts a looping pulse animation, sets the progress bar range
 * relative to lastProgress and starts a one-second countdown. Each tick runs on the main thread,
 * increments tickCount and calls updateProgress. updateProgress sets the bar to progressBase plus
 * tickCount, rolls the shown amount on every third tick, and when the bar is full stops the
 * countdown and posts a delayed task. onPause uploads the counted seconds while the countdown is
 * running.
 */
package com.fenlevel.video.holder

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tormelin.extend.ScopeProvider
import com.tormelin.frame.activity.FragmentWrapperActivity
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.databinding.VideoFloatEarnCashLayoutBinding
import com.fenlevel.network.data.OnlineEarnSeriesVO
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.adapter.RunnableTask
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.welfare.WelfareFragment
import com.opensource.svgaplayer.e_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.view.cache.EventBus
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup.ResourceUtils
import app.ui.DrawableUtils

class VideoFloatEarnCashHolder(
    val activity: VideoPlayerActivity,
    viewStub: AsyncViewStub
) : BaseItemViewStubHolder<OnlineEarnSeriesVO>(viewStub),
    View.OnClickListener {

    /**
     * Null until onViewInflated runs; every method that touches views returns early until then.
     */
    private var binding: VideoFloatEarnCashLayoutBinding? = null
    /**
     * Coroutine that ticks once a second; startCountDown never starts a second one while this is
     * active.
     */
    var countDownJob: Job? = null
    /**
     * Progress already made when bound, measured from lastProgress; the bar shows this plus
     * tickCount.
     */
    private var progressBase = 0
    /**
     * Seconds counted by the countdown, and the value sent by uploadWatchProgress; the shown code
     * only ever increments it.
     */
    private var tickCount = 0
    /**
     * Set from outside; tryUploadToServer reads the episode id from it and does nothing while it
     * is null.
     */
    var currentItem: VideoPageData? = null
    private var uploadJob: Job? = null
    /** Once the badge is closed, the player's pages no longer show it (updateBannerFor). */
    var closed = false
    var pulseAnimator: ValueAnimator? = null

    override fun onBindData(
        view: View?,
        item: OnlineEarnSeriesVO?
    ) {
        // A null item, or a call before the layout is inflated, leaves the views untouched.
        val series = item ?: return
        val binding = binding ?: return
        if (series.reward.isNotEmpty()) {
            // Matches an optionally signed integer or decimal; the loop keeps the last match, so
            // "up to 1.50" gives "1.50". With no match, rewardString keeps its previous value.
            val regex = "[-+]?[0-9]*\\.?[0-9]+"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(series.reward)
            while (matcher.find()) {
                rewardString = series.reward.substring(matcher.start(), matcher.end())
            }
        }
        // A new pulse starts only when none is running, so rebinding does not stack animators; the
        // listener reaches the views through a WeakReference.
        if (pulseAnimator == null || pulseAnimator?.isRunning != true) {
            val weakBinding = WeakReference(binding)
            val animator = ValueAnimator.ofFloat(0.1f, 1.0f).apply {
                duration = 600
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener(FloatEarnAnimationListener(weakBinding, this, 0))
            }
            animator.start()
            pulseAnimator = animator
        }
        // Values arrive as strings and unparsable ones count as 0. Everything is offset by
        // lastProgress: last 30, current 50 and max 120 give a bar of 20 out of 90.
        val lastProgress = series.lastProgress.toIntOrNull() ?: 0
        val currentProgress = (series.currentProgress.toIntOrNull() ?: 0) - lastProgress
        val totalProgress = (series.maxProgress.toIntOrNull() ?: 0) - lastProgress
        unclaimed = series.unclaimed
        // A span of zero or less leaves the bar's range unchanged and skips the initial refresh.
        if (totalProgress > 0) {
            binding.progressBar.maxProgress = totalProgress.toFloat()
            progressBase = currentProgress
            updateProgress(true)
        }
        // 当前进度（例如 30/120），如果还没完成，启动倒计时
        if (totalProgress > currentProgress) {
            startCountDown()
        }
        // 有未领取的奖励时显示领取文案
        if (unclaimed) {
            binding.tvReward.setText(ResourceUtils.getStringRes(R.string.get_coin))
        }
    }

    /**
     * Replaced on every bind; while true, updateProgress leaves the reward text alone.
     */
    private var unclaimed = false
    /** The count and its views under the names that the upload and the tick use. */
    var watchTime: Int
        get() = tickCount
        set(value) { tickCount = value }
    val earnSeries: OnlineEarnSeriesVO? get() = data

    fun updateCountDown(init: Boolean) = updateProgress(init)

    /** The badge shows in a resumed player. */
    fun isForeground(): Boolean = isShowing() && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun startCountDown() {
        /* 已经在跑了就直接返回，避免重复 */
        if (countDownJob?.isActive == true) return

        /* 把 holder 包成弱引用 */
        val weakThis = WeakReference(this)

        // The Default dispatcher only waits; each tick switches to Main because it touches views.
        // The loop ends when the job is cancelled, when the activity's lifecycle scope ends, or
        // when the holder has been collected.
        countDownJob = activity.lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                delay(1000)
                val holder = weakThis.get() ?: break
                withContext(Dispatchers.Main) {
                    holder.tickCount++
                    holder.updateProgress()
                }
            }
        }
    }

    /**
     * The number taken from the reward text. While it is empty, updateProgress moves the bar but
     * never changes the text.
     */
    private var rewardString = ""

    /**
     * When init is true the text refreshes right away, without waiting for a third tick.
     */
    private fun updateProgress(init: Boolean = false) {
        val item = data ?: return
        val binding = binding ?: return
        binding.progressBar.run {
            progress = (progressBase + tickCount).toFloat()
            val currentProgress = progress
            val maxProgress = maxProgress
            // 有未领取的奖励时保持‘领取金币’文案不动，不更新文案
            if (rewardString.isNotEmpty() && !unclaimed) {
                // 情况1：初始化       → 立即刷新
                // 情况2：已经完成     → 立即刷新
                // 情况3：每 3 秒更新一次
                if (init || this.progress >= this.maxProgress || tickCount % 3 == 0) {
                    // 小数位数，没有小数点时取 4 位
                    val precision = rewardString.indexOf(".").takeIf { it != -1 }
                        ?.let { rewardString.length - it - 1 } ?: 4
                    // The amount shown before the roll matches one second earlier; at progress 0
                    // it uses the one-second share so it never goes negative. With reward 1.50,
                    // max 90 and progress 30, precision is 2, prev is 1.50×29/90 = 0.48 and next
                    // is 1.50×30/90 = 0.50.
                    val prevReward = if (currentProgress - 1 >= 0) {
                        "%.${precision}f".format(
                            rewardString.toFloat() * ((currentProgress - 1) / maxProgress.toFloat())
                        )
                    } else {
                        "%.${precision}f".format(
                            rewardString.toFloat() * (1 / maxProgress.toFloat())
                        )
                    }
                    val nextReward =
                        "%.${precision}f".format(
                            rewardString.toFloat() * ((if (currentProgress > 0) currentProgress else 1f) / maxProgress.toFloat())
                        )
                    // Only the number inside the original reward text is swapped, so the words
                    // around it stay the same.
                    binding.tvReward.setRollingText(
                        item.reward.replace(rewardString, prevReward),
                        item.reward.replace(rewardString, nextReward)
                    )
                    // 启动滚动动画
                    val rollingView = binding.tvReward
                    // Animates only when the view has a rolling config; any running animation is
                    // cancelled first so rolls do not overlap.
                    val config = rollingView.rollingConfig
                    if (config != null) {
                        rollingView.cancelAnimator()
                        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        rollingView.animator = animator
                        val weakView = WeakReference(rollingView)
                        animator.addUpdateListener(e_2(weakView))
                        animator.interpolator = LinearInterpolator()
                        animator.duration = config.duration
                        animator.start()
                    }
                }
            }

            // When the bar reaches its maximum the countdown stops and, if data is still bound, a
            // RunnableTask for this holder is posted after 1500 ms.
            if (maxProgress == currentProgress) {
                countDownJob?.cancel()
                if (data != null) {
                    // 处理结束
                    EventBus.postDelayed(RunnableTask(this@VideoFloatEarnCashHolder, 3), 1500)
                }
            }
        }
    }

    /**
     * Opens WelfareFragment inside a wrapper activity started from the view's host activity, then
     * reports the click to analytics.
     */
    override fun onClick(view: View?) {
        val hostActivity = getActivityFromView()
        FragmentWrapperActivity.start(hostActivity, WelfareFragment::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Skips the upload when no seconds were counted, when an upload is still running, or when no
     * episode is known. When end is true it uses the global scope so the upload can outlive the
     * activity; otherwise the upload is tied to the activity lifecycle.
     */
    fun tryUploadToServer(
        end: Boolean
    ) {
        if (tickCount <= 0) return
        if (uploadJob?.isActive == true) return
        val item = currentItem ?: return
        val episode = item.episItem ?: return
        val episodeId = episode.episId
        val scope = if (end) ScopeProvider.getGlobalScope() else activity.lifecycleScope
        // Nothing happens, and the countdown keeps running, while extendManager is null; otherwise
        // the countdown is cancelled before the upload starts.
        ApplicationInit.extendManager?.run {
            // 取消之前的
            countDownJob?.cancel()
            // The fresh Job() becomes the coroutine's parent in place of the scope's own job, so
            // cancelling that scope does not cancel a running upload.
            uploadJob = scope.launch(Job() + Dispatchers.IO) {
                uploadWatchTime(episodeId, this@run)
            }
        }
    }

    /**
     * Binds the layout, makes the whole badge clickable and gives the reward text a left-to-right
     * orange gradient with a white stroke.
     */
    override fun onViewInflated(view: View) {
        val binding = VideoFloatEarnCashLayoutBinding.bind(
            view
        ).apply {
            root.setOnClickListener(this@VideoFloatEarnCashHolder)
            tvReward.background = DrawableUtils.createGradientDrawable(
                intArrayOf(
                    ContextCompat.getColor(getContext(), R.color.cdr_main_orange3),
                    ContextCompat.getColor(getContext(), R.color.cdr_main_orange2),
                    ContextCompat.getColor(getContext(), R.color.cdr_main_orange1)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                Color.WHITE,
                ResourceUtils.getDimensionPx(R.dimen.floatingSpacingSmall).toInt(),
                ResourceUtils.getDimensionPx(R.dimen.cdr_margin).toInt()
            )
            tvReward.setDuration(800)
            tvReward.rollingMode = 1
        }
        // Assigned last, so the other methods see views only after they are fully set up.
        this.binding = binding
    }

    /**
     * Uploads only while the countdown is active; the upload cancels the countdown, so counting
     * stays stopped until a later bind starts it again.
     */
    /** Binds the kept data again once the welfare data behind it has changed. */
    fun refresh() {
        if (isShowing()) bindData(data)
    }

    override fun onPause() {
        if (countDownJob?.isActive != true) return
        tryUploadToServer(false)
    }
}
