/*
 * The player's events as VodPlayer and VideoPlayerView hand them on: first frame, play begin,
 * progress, end, stop, the video's size, and any other (error) event by its code. The player page
 * (VideoActivityCallbacks) hears four of them under its own names: an event as onPlayError, the
 * first frame (onPrepared) as onPlaybackReset, the size as onPlayerLayoutChanged and the end as
 * onVideoEnd; each of those is the same member as the player's.
 */
package app.player

import android.os.Bundle

interface PlayEventListener {
    fun onPlayEvent(event: Int, bundle: Bundle?) = onPlayError(event, bundle)

    fun onPlayError(errorCode: Int, extra: Bundle?) {}

    fun onPrepared() = onPlaybackReset()

    fun onPlaybackReset() {}

    fun onFirstFrame() = onPrepared()

    fun onPlayBegin() {}

    fun onPlayProgress(bundle: Bundle?) {}

    fun onVideoSizeChanged(rate: Float, width: Int, height: Int) = onPlayerLayoutChanged(rate, width, height)

    fun onPlayerLayoutChanged(width: Float, height: Int, duration: Int) {}

    fun onPlayEnd() = onVideoEnd()

    fun onVideoEnd() {}

    fun onPlayStop() {}
}
