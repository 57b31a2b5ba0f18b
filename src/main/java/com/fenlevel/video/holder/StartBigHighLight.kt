/*
 * Waits one second, then starts the holder's countdown only if the image reference was set
 * beforehand, the scope is still active and bgView is shown.
 */
package com.fenlevel.video.holder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun startBigHighLight(holder: RechargePageHolder, scope: CoroutineScope) {
    if (holder.imageReference.get() == null) return
    delay(1000L)
    // 协程如果已经不处于活动状态则return
    if (!scope.isActive) return
    holder.run {
        if (bgView.isShown) countdownLazy.value.start()
    }
}
