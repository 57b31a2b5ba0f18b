/*
 * Suspends for the given milliseconds, then runs the Runnable; cancellation is silently ignored,
 * while any other exception goes to Logger.log instead of propagating.
 */
package com.tormelin.frame.kotlin

import analytics.Logger
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun delayAsyncLaunchCoroutine(delayInMills: Long, runnable: Runnable) {
    try {
        // 延迟
        delay(delayInMills)
        // 运行
        runnable.run()
    } catch (e: CancellationException) {
        // 协程取消时不处理
    } catch (e: Exception) {
        Logger.log(5, e)
    }
}
