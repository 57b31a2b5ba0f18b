/*
 * Drives a once-per-second reward countdown for the floating earn-gold holder while the activity
 * is resumed. repeatOnLifecycle restarts the block on each resume and cancels it when the activity
 * leaves that state. A flow emits a tick only when the holder, read through a weak reference, is
 * still counting, on screen, eligible for coins and has coins available. The collector advances
 * progress and updates the bar. When progress reaches a positive maximum, it cancels countDownJob
 * and, if the episode can still take coins, starts awardCoin in a task.
 */
package com.fenlevel.video.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tormelin.frame.kotlin.KotlinUtils
import com.fenlevel.network.data.RewardProcessResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.lang.ref.WeakReference

internal suspend fun VideoFloatEarnGoldHolder.countDown(weak: WeakReference<VideoFloatEarnGoldHolder>) {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow {
            while (isActive) {
                // A collected holder makes this null, and the comparison turns that into false.
                val ticking = weak.get()?.let { holder ->
                    val canTakeCoin = holder.pageData?.episItem?.canTakeCoin == true
                            && (holder.rewardResult as RewardProcessResult?)?.isClaimLimit == false

                    holder.isCountingDown()
                            && holder.activity.isVisibleOnScreen()
                            && canTakeCoin
                            && holder.isCoinAvailable()
                } == true

                // Wait on every pass so the loop never spins on the main thread while ticking is paused
                delay(1000)
                // When paused, nothing is emitted, so progress keeps its value rather than
                // resetting.
                if (ticking) {
                    emit(1)
                }
            }
        }.collect {
            weak.get()?.let {
                if (isActive) {
                    progress++
                    binding?.let { binding ->
                        binding.progressBar.run {
                            setProgress(this@countDown.progress)
                            val p = progress
                            val p2 = maxProgress
                            // Requiring a positive maximum keeps an unset zero maximum from
                            // counting as done; with max 30, the 30th tick completes.
                            if (p == p2 && p2 > 0F) {
                                countDownJob?.cancel()
                                val result = rewardResult as RewardProcessResult?
                                val pageData = pageData

                                if (result != null) {
                                    // A missing coin id becomes 0, while a non-numeric one throws
                                    // NumberFormatException.
                                    val coinId = (pageData?.takeCoinId ?: "0").toLong()
                                    val episId = pageData?.episItem?.episId ?: 0L
                                    val episItem = pageData?.episItem

                                    // Eligibility is checked again here because it may have
                                    // changed during the countdown.
                                    if (episItem?.canTakeCoin == true && !result.isClaimLimit) {
                                        // The task gets only a weak reference, so the pending
                                        // award does not keep the holder alive.
                                        val reference = WeakReference(this@countDown)
                                        KotlinUtils.executeTask(null) {
                                            awardCoin(
                                                coinId,
                                                episId,
                                                reference,
                                                pageData
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
