/*
 * Drives the countdown flow by reading the holder's remaining seconds before each one-second tick.
 */
package com.fenlevel.cashcoin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.lang.ref.WeakReference

/**
 * 倒计时 flow 的内部循环：每秒 emit 一次，剩余时间为 0、holder 被回收或 scope 不再活跃时结束。
 */
internal suspend fun FlowCollector<Int>.countDownLoop(
    scope: CoroutineScope,
    weak: WeakReference<CoinCashFragmentViewHolder>
) {
    while (scope.isActive) {
        // Because the holder is held weakly, the loop ends once the holder is collected instead of
        // keeping it alive.
        val holder = weak.get() ?: break
        val online = holder.goldCoinOnlineEarn
        // Elvis binds tighter than <=, so a missing coin record counts as 0 and ends the loop. The
        // loop never lowers this value itself.
        if (online?.goldCoin?.convertRemainSeconds ?: 0L <= 0L) break
        // The delay comes before emit, so the first tick arrives one second after collection
        // starts.
        delay(1000)
        emit(1)
    }
}
