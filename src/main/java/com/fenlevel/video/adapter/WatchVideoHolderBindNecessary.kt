/*
 * Waits 500 ms, then shows the cover image only while the hosting VideoPlayerActivity is not
 * playing. A cancelled scope skips the update. A context that is not that activity counts as not
 * playing, so the cover stays visible.
 */
package com.fenlevel.video.adapter

import androidx.core.view.isVisible
import com.fenlevel.databinding.LayoutVideoWatchPageItemBinding
import com.fenlevel.video.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun LayoutVideoWatchPageItemBinding.bindNecessary(coroutineScope: CoroutineScope) {
    delay(500L)
    if (!coroutineScope.isActive) return
    val rootView = videoContainer
    val videoPlayerActivity = rootView.context as? VideoPlayerActivity
    val isPlaying = videoPlayerActivity?.isPlaying() ?: false

    val showVideoPreloadImage = !isPlaying
    coverView.isVisible = showVideoPreloadImage
}
