/*
 * The player's events as VodPlayer and VideoPlayerView hand them on: first frame, play begin,
 * progress, end, stop, the video's size, and any other (error) event by its code.
 */
package app.player

import android.os.Bundle

interface PlayEventListener {
    fun onPlayEvent(event: Int, bundle: Bundle?) {}

    fun onPrepared() {}

    fun onFirstFrame() {}

    fun onPlayBegin() {}

    fun onPlayProgress(bundle: Bundle?) {}

    fun onVideoSizeChanged(rate: Float, width: Int, height: Int) {}

    fun onPlayEnd() {}

    fun onPlayStop() {}
}
