/*
 * Shows a rotating banner of claimed users at the top of whatever activity is current. Once the
 * object exists, its observer copies each non-empty claimedUserList from WelfareLiveData into
 * claimsList, clamps currentIndex and calls tryStartPush. tryStartPush runs at most one
 * main-thread coroutine. While cycleCount stays above zero and a live BaseActivity is found, the
 * coroutine inflates a banner and suspends in addPushViewToActivity. That call slides the banner
 * in, holds it, starts the slide-out and moves currentIndex on. Nothing here resets cycleCount, so
 * the loop shows no more than its starting count of banners.
 */
package com.fenlevel.welfare

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.codec.AbstractDecoder
import com.fenlevel.network.data.SignInQueryVO
import app.startup.ResourceUtils
import app.startup.SpanStyle
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.activity.BaseActivity
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.databinding.LayoutGlobalClaaimsPushBinding
import com.fenlevel.network.data.ClaimedUserVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.I_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object WithdrawNotifyHelper {
    @JvmField
    val heightOffsetLazy = lazy {
        ResourceUtils.getDimension(R.dimen.height_210_dp).toInt()
    }
    private val marginParamsLazy = lazy {
            // One LayoutParams instance is built once and passed with every banner that is added.
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP
                topMargin = ResourceUtils.getDimension(R.dimen.height_18_dp).toInt()
                leftMargin = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
                rightMargin = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
            }
        }

    /**
     * A null state or an empty list is ignored, leaving the current list and loop alone. The index
     * is clamped: index 5 with a new list of 3 becomes 0.
     */
    private val observer: (SignInQueryVO?) -> Unit = { bonusPageState ->
        if (bonusPageState?.goldCoinOnlineEarn?.claimedUserList.orEmpty().isNotEmpty()) {
            claimsList.clear()
            claimsList.addAll(bonusPageState?.goldCoinOnlineEarn?.claimedUserList.orEmpty())
            if (currentIndex >= claimsList.size) currentIndex = 0
            tryStartPush()
        }
    }

    private var pushJob: Job? = null
    val claimsList = mutableListOf<ClaimedUserVo?>()
    var currentIndex = 0
    /**
     * Decremented once per inflated banner, even when addPushViewToActivity then skips showing it.
     */
    var cycleCount = 10
    private var claimsPushBinding: LayoutGlobalClaaimsPushBinding? = null

    /**
     * An empty list cancels a running loop; an active job is left running, so only one loop exists
     * at a time.
     */
    fun tryStartPush() {
        if (claimsList.isEmpty()) {
            pushJob?.cancel()
            return
        }
        if (pushJob?.isActive == true) return

        pushJob = HttpUtils.getGlobalScope().launch(I_2.c() + Dispatchers.Main) {
            while (isActive && cycleCount > 0) {
                // 检查当前Activity是否可用
                val currentActivity = ApplicationInit.instance?.processLifeObserver?.activityRef?.get() as? BaseActivity
                    ?: break
                if (currentActivity.isFinishing || currentActivity.isDestroyed) break

                val binding = LayoutGlobalClaaimsPushBinding.inflate(
                    LayoutInflater.from(currentActivity),
                    null,
                    false
                )
                claimsPushBinding = binding
                // A skipped banner returns at once without the delay, so the loop moves straight
                // on and spends another cycle.
                addPushViewToActivity(currentActivity, binding)
                cycleCount--
            }
        }
    }

    suspend fun addPushViewToActivity(activity: BaseActivity, binding: LayoutGlobalClaaimsPushBinding) {
        val content = activity.findViewById<View>(android.R.id.content)
        val root = binding.root
        // The banner starts one full offset above its resting place, ready to slide down.
        root.translationY = -heightOffsetLazy.value.toFloat()

        val dataItem = claimsList.getOrNull(currentIndex)?.takeIf {
            it.slideshow.isNotEmpty()
        }
        // A missing entry, empty slideshow or non-ViewGroup content skips the push. A missing entry
        // or empty slideshow still advances the index.
        if (dataItem == null || content !is ViewGroup) {
            // Wrap example: index 2 in a list of 3 becomes 0.
            if (dataItem == null && claimsList.isNotEmpty()) currentIndex = (currentIndex + 1) % claimsList.size
            return
        }
        content.addView(root, marginParamsLazy.value)

        val slideshow = dataItem.slideshow
        val style = SpanStyle().apply {
            color = ContextCompat.getColor(ApplicationInit.appContext, R.color.color_a8b2c4)
        }
        // The text comes from c_2.o, given the slideshow string and a span style coloured
        // color_a8b2c4.
        binding.contentText.text = c_2.o(slideshow, style)
        AbstractDecoder.getDrawablePullover()
            .pullForImageView(dataItem.avatar, binding.avatarImg)

        // 轮播到下一条
        currentIndex = (currentIndex + 1) % claimsList.size

        // Slides in over 500 ms; the 2500 ms delay is counted from the start of this animation, so
        // the banner rests fully shown for about 2 s.
        root.animate()
            .translationY(0f)
            .setDuration(500)
            .withEndAction { }
            .start()
        delay(2500)
        // The function returns once this slide-out starts, so the next banner can slide in while
        // this one leaves; the end action removes it from its parent, if it still has one.
        root.animate()
            .translationY(-heightOffsetLazy.value.toFloat())
            .setDuration(500)
            .withEndAction {
                (root.parent as? ViewGroup)?.removeView(root)
            }
            .start()
    }

    init {
        // This block follows every property initializer, so claimsList and currentIndex already
        // exist if the observer runs during registration.
        WelfareLiveData.instance.observeForever(observer)
    }
}
