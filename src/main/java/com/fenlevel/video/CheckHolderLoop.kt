/*
 * Polls every 300 ms, at most five times, whether the holder at the index is ready, checking on
 * the main thread, and plays that index once it is.
 */
package com.fenlevel.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 每隔 300 毫秒检测一次目标 Holder 是否就绪（最多 5 次），就绪后播放对应分集。
 */
private suspend fun VideoActivityViewHolder.checkHolderLoop(
    scope: CoroutineScope,
    index: Int,
    needCallPageChange: Boolean
) {
    var tryTime = 0
    var done = false

    // Ends on success, after five tries (about 1.5 s), or once the scope is cancelled.
    while (tryTime < 5 && done.not() && scope.isActive) {
        delay(300)

        withContext(Dispatchers.Main) {
            if (this@withContext.isActive) {
                val holder = getHolderAt(index)

                if (holder?.isReady() == true) {
                    playVideo(index, needCallPageChange = false)

                    done = true
                }
            }
        }

        tryTime++
    }
}
