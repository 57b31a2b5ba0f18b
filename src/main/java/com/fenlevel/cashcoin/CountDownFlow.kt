/*
 * Builds the countdown flow from countDownLoop and feeds each tick to CountdownCollector.
 */
package com.fenlevel.cashcoin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import java.lang.ref.WeakReference

/**
 * 收集倒计时 flow，交给 CountdownCollector 处理。
 */
internal suspend fun CoroutineScope.collectCountDown(
    weak: WeakReference<CoinCashFragmentViewHolder>
) {
    // The loop checks this scope's isActive, so cancelling the scope stops the ticks.
    val timerFlow = flow { countDownLoop(this@collectCountDown, weak) }
    timerFlow.collect(CountdownCollector(this, weak))
}
