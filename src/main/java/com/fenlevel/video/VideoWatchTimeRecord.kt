package com.fenlevel.video

import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

/**
 * The watch time of the series open in the player: the episode being watched, its seconds and
 * the ticks counted while it plays, and the achievements already logged. It reports the watch
 * to the server (reportWatchNow, uploadWatchProgress).
 */
class VideoWatchTimeRecord(val activity: VideoPlayerActivity, val seriesId: Long) {
    var episId = 0L
    var duration = 0f
    /** The width that the episode's video is laid out at, for the episode being watched. */
    var videoRatio = 0f
    var watchSeconds = 0
    var countDownJob: Job? = null
    var timerJob: Job? = null
    var elapsedSeconds = 0f
    var lastTickTime = 0L
    var tickCount = 0
    var fifthEpisLogged = false
    var tenthEpisLogged = false

    val httpClient: HttpClientHolder get() = HttpUtils.createPendingQueue()

    /** Stops counting; reset also clears the seconds counted. */
    fun stopCountDown(reset: Boolean) {
        countDownJob?.cancel()
        countDownJob = null
        timerJob?.cancel()
        timerJob = null
        if (reset) {
            watchSeconds = 0
            tickCount = 0
            elapsedSeconds = 0f
        }
    }

    fun stop(reset: Boolean) = stopCountDown(reset)

    suspend fun reportWatchTime() = reportWatchNow(WeakReference(activity))
}

/** The player's name for its watch-time record. */
typealias PlaybackProgressTimer = VideoWatchTimeRecord
