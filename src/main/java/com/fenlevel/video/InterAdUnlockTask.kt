package com.fenlevel.video

import callback.CacheListener
import com.fenlevel.video.adapter.VideoPageData
import kotlinx.coroutines.runBlocking

/**
 * The inter-ad page [videoData] (episode [episId]) was reached: its episode detail is loaded off
 * the main thread. When no unlocked episode comes back, [onFailed] runs, and the player shows the
 * next inter-screen ad instead.
 */
class InterAdUnlockTask(
    private val viewModel: VideoViewModel,
    private val episId: Long,
    private val onFailed: () -> Unit,
    private val videoData: VideoPageData,
) : CacheListener {
    override fun doInBackground(): Any? = runBlocking { viewModel.loadEpisDetailSync(videoData) }

    override fun onResult(result: Any?) {
        val item = (result as VideoPageData?)?.episItem
        if (item == null || item.episId != episId || item.isLock) {
            onFailed()
        }
    }
}
