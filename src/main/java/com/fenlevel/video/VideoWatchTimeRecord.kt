package com.fenlevel.video

import androidx.lifecycle.lifecycleScope
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.extend.ScopeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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

    /**
     * Stops counting and reports the seconds watched of the episode (uploadWatchProgress), as the
     * float's countdown does: in the global scope when the player ends ([end]), so the report
     * outlives it, else in the player's.
     */
    fun stopCountDown(end: Boolean) {
        countDownJob?.cancel()
        countDownJob = null
        timerJob?.cancel()
        timerJob = null
        val epId = episId
        val seconds = watchSeconds
        val totalTime = duration
        if (epId == 0L || seconds <= 0) return
        val scope = if (end) ScopeProvider.getGlobalScope() else activity.lifecycleScope
        scope.launch(Job() + Dispatchers.IO) { uploadWatchProgress(epId, totalTime, seconds) }
    }

    fun stop(end: Boolean) = stopCountDown(end)

    suspend fun reportWatchTime() = reportWatchNow(WeakReference(activity))
}

/** The player's name for its watch-time record. */
typealias PlaybackProgressTimer = VideoWatchTimeRecord
