/*
 * Reloads episode detail for the holder's data, then attaches the player view on the main thread
 * and starts playback.
 */
package com.fenlevel.video

import com.fenlevel.video.adapter.BaseRechargeHolder as AdSlotHolder
import com.fenlevel.video.adapter.VideoPageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 重新请求当前 holder 的视频数据并更新视图。
 *
 * @param needRestart 绑定播放器时传入的重新播放标志。
 */
suspend fun VideoActivityViewHolder.playCurVideo(holder: AdSlotHolder, needRestart: Boolean) {
    // This cast throws if the holder's data is not a VideoPageData.
    val data = holder.data as VideoPageData
    mVideoViewModel.loadEpisDetailSync(data)
    withContext(Dispatchers.Main) {
        // Skips attaching if the coroutine was cancelled during the load.
        if (isActive) {
            holder.attachPlayer(videoPlayerView, needRestart, true)

            holder.startPlay()
        }
    }
}
