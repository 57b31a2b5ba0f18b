package com.fenlevel.video

/**
 * Carries the player's view holder to the resolution choice, which refreshes its current page
 * once the resolution is set.
 */
class VideoHolderWrapper(val holder: VideoActivityViewHolder)

/** The watch page's name for it. */
typealias ResolutionChangeCallback = VideoHolderWrapper
