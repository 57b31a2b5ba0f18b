/*
 * Waits through RetryConnectScheduler for the given attempt, then runs the runnable on the IO
 * dispatcher, swallowing any Throwable from either step.
 */
package com.ralmetix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 创建协程执行
 * 1. 子协程捕捉错误
 * 2. 切换到不同线程环境
 */
internal suspend fun scheduleAction(currentTime: Int, action: Runnable) {
    try {
        RetryConnectScheduler.waitRetryIntervalIfNeed(currentTime)
        withContext(Dispatchers.IO) {
            action.run()
        }
    } catch (th: Throwable) {
        // 忽略异常
    }
}
