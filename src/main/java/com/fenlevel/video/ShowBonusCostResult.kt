package com.fenlevel.video

import androidx.lifecycle.lifecycleScope
import com.fenlevel.network.data.RemoveAdInterRespVO
import com.fenlevel.video.holder.BonusCostResultHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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

/** Shows what removing the inter-screen ads cost and gave, for 2 seconds. */
fun VideoActivityViewHolder.showBonusCostResult(vo: RemoveAdInterRespVO) {
    (recommendHelper.value as BonusCostResultHolder).bindData(vo)
    val reference = WeakReference(this)
    activity.lifecycleScope.launch { showBonusCostResultAfterDelay(reference) }
}
