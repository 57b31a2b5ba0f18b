package com.fenlevel.video

import com.fenlevel.databinding.VideoPlayControllerLayoutBinding
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.adapter.VideoItemHolder

/**
 * The series player's page as its gestures and follow result reach it: the player view, the row
 * in view, the width of a full seek swipe, and the list container.
 */
interface VideoPlayController {

    val binding: VideoPlayControllerLayoutBinding

    val playerView: VideoPlayerView

    val currentItem: VideoItemHolder?

    val swipeRange: Float
}
