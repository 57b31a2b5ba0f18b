package com.fenlevel.video.adapter

/**
 * A row of the series player's episode list, as its controller reaches the row in view: the seek
 * preview while a swipe runs, a tap, the play state after a double tap, the end of a swipe, and the
 * follow state once a series is followed.
 */
interface VideoItemHolder {

    fun showSeekPreview(duration: Float, position: Int)

    fun onPlayStateChanged()

    fun onPlayPause(playing: Boolean)

    fun onDetach()

    fun refreshFollowState()
}
