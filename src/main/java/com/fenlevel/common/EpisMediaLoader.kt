package com.fenlevel.common

import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.EpisVO
import com.fenlevel.video.VideoRepository
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the media list of an episode that came without one, then preloads the media that the
 * player would pick for it.
 */
object EpisMediaLoader {
    fun load(episVO: EpisVO?) {
        episVO ?: return
        val client = ApplicationInit.extendManager ?: return
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) {
            val media = VideoRepository(client).requestEpisDetailResp(episVO.episIdStr)?.data?.episMedia
            if (media.isNullOrEmpty()) return@launch
            VideoPreloader.preloadVideo(ResolutionHelper.pickMedia(media, ResolutionHelper.getResolution()).first.mediaUrl)
        }
    }
}
