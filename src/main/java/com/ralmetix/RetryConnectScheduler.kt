/*
 * Makes retries wait their turn on one mutex so that each retry starts at least 1500 ms after the
 * last recorded request. The delay runs while the lock is held, so waiting callers queue up.
 */
package com.ralmetix

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 串行调度重试：重试时距上次记录的请求时间至少间隔 1.5s
 */
internal object RetryConnectScheduler {
    private val mutex = Mutex()
    private var lastRequestTime = 0L

    suspend fun waitRetryIntervalIfNeed(retryCount: Int) {
        mutex.withLock {
            val now = SystemClock.elapsedRealtime()
            if (retryCount > 0 && lastRequestTime > 0) {
                // For example, a request recorded 400 ms ago gives a 1100 ms delay. A first
                // attempt only records the time.
                val gap = 1500L - (now - lastRequestTime)
                if (gap > 0L) {
                    delay(gap)
                }
            }
            lastRequestTime = SystemClock.elapsedRealtime()
        }
    }
}
