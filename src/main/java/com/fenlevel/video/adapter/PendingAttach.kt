package com.fenlevel.video.adapter

import com.fenlevel.player.VideoPlayerView

/**
 * A player attach that came before the page had its views; run replays it on the page.
 */
class PendingAttach(
    private val holder: BaseRechargeHolder,
    private val playerView: VideoPlayerView,
    private val startPlay: Boolean,
    private val keepPlayer: Boolean,
) : Runnable {
    override fun run() {
        holder.attachPlayer(playerView, startPlay, keepPlayer)
    }
}
