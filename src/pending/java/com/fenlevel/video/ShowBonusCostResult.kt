package com.fenlevel.video

import com.fenlevel.video.holder.BonusCostResultHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟 2 秒后清空（隐藏）结果视图
 */
private suspend fun showBonusCostResultAfterDelay(weakReference: WeakReference<VideoActivityViewHolder>) {
    delay(2000) // 等待 2 秒后隐藏结果视图
    withContext(Dispatchers.Main) {
        // The host may be gone after the 2 s wait. Then nothing is cleared.
        weakReference.get()?.let { host ->
            val holder = host.recommendHelper.value as BonusCostResultHolder?
            holder?.hide()
        }
    }
}
