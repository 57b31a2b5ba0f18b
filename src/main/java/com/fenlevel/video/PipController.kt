/*
 * Keeps picture-in-picture state for a VideoPlayerActivity and builds its PiP parameters.
 * Construction registers the PiPActionListener in ListenerRegistry, and that listener acts only
 * while pipActive is true. buildPipParams takes its aspect ratio from the size setVideoSize stored
 * and attaches broadcast actions carrying the companion action strings the listener matches on.
 */
package com.fenlevel.video

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.SystemClock
import android.util.Rational
import androidx.annotation.RequiresApi
import com.fenlevel.ApplicationInit
import com.fenlevel.DeviceApiHelper
import com.fenlevel.video.pip.PiPActionReceiver
import util.ResourceKeyHelper
import kotlinx.coroutines.E0_2
import registry.ListenerRegistry

class PipController(val activity: VideoPlayerActivity) {
    val listener = PiPActionListener(this)

    var pipActive = false
    var pipPending = false

    /**
     * Both stay 0 until setVideoSize receives non-zero values; buildPipParams falls back to 9:16
     * while either is 0.
     */
    var videoWidth = 0
    var videoHeight = 0
    var hasPendingStart = false
    /** Whether the player played when the PiP actions were last built. */
    var wasPlaying = false
    var coroutineScope: E0_2? = null
    /**
     * Set at construction and reset when the exit action brings the activity back.
     */
    var lastEnterTime: Long = SystemClock.elapsedRealtime()

    companion object {
        // Computed once, when the companion is first used, from ApplicationInit.packageName at
        // that moment.
        val play = ResourceKeyHelper.join(ApplicationInit.packageName, ".pip.ACTION_PLAY")
        val pause = ResourceKeyHelper.join(ApplicationInit.packageName, ".pip.ACTION_PAUSE")
        val forward = ResourceKeyHelper.join(ApplicationInit.packageName, ".pip.ACTION_FORWARD")
        val backward = ResourceKeyHelper.join(ApplicationInit.packageName, ".pip.ACTION_BACKWARD")
        val exit = ResourceKeyHelper.join(ApplicationInit.packageName, ".pip.EXIT")
    }

    init {
        ListenerRegistry.listeners.add(listener)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipParams(): PictureInPictureParams.Builder {
        // For example, 1920 by 1080 gives Rational(1920, 1080); an unset size gives 9:16.
        val ratio = if (videoHeight > 0 && videoWidth > 0) {
            Pair(videoWidth, videoHeight)
        } else {
            Pair(9, 16)
        }
        val aspectRatio = Rational(ratio.first, ratio.second)
        val pipParams = DeviceApiHelper.newPipBuilder()
        pipParams.setAspectRatio(aspectRatio)

        val actions = ArrayList<RemoteAction>()

        val backwardIcon = Icon.createWithResource(activity, R.drawable.backward)
        actions.add(buildAction(backwardIcon, "后退", "后退10S", backward))

        // The middle button is chosen at build time, pause while playing and play otherwise, so it
        // changes only when the params are rebuilt.
        if (activity.isPlaying()) {
            val pauseIcon = Icon.createWithResource(activity, R.drawable.pause)
            actions.add(buildAction(pauseIcon, "暂停", "暂停播放视频", pause))
        } else {
            val playIcon = Icon.createWithResource(activity, R.drawable.play)
            actions.add(buildAction(playIcon, "播放", "继续播放视频", play))
        }

        val forwardIcon = Icon.createWithResource(activity, R.drawable.forward)
        actions.add(buildAction(forwardIcon, "快进", "快进10秒", forward))

        DeviceApiHelper.setPipActions(pipParams, actions)
        return pipParams
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildAction(icon: Icon, title: String, desc: String, action: String): RemoteAction {
        val info = Intent(activity, PiPActionReceiver::class.java)
        ApplicationInit.packageName = activity.packageName
        info.action = action
        val flags: Int =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Using action.hashCode() as the request code gives each action its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces an existing one's intent, and newer Android releases
        // require a mutability flag such as FLAG_IMMUTABLE.
        val anIntent =
            PendingIntent.getBroadcast(activity, action.hashCode(), info, flags)
        DeviceApiHelper.doNothing()
        return DeviceApiHelper.createRemoteAction(icon, title, desc, anIntent)
    }

    fun setVideoSize(width: Int, height: Int) {
        // A zero dimension is ignored, so the stored size never drops back to unset.
        if (width == 0 || height == 0) {
            return
        }
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width
            videoHeight = height
            // Only a real size change while in PiP on API 28 or later rebuilds and applies the
            // params.
            if (pipActive && pipActive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val pip = buildPipParams()
                activity.setPictureInPictureParams(pip.build())
            }
        }
    }

    /**
     * Runs on each progress tick: while in PiP, the actions are rebuilt once the play state has
     * changed, so the middle button follows the player.
     */
    fun tryUpdatePipStatus() {
        val playing = activity.isPlaying()
        if (pipActive && playing != wasPlaying && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.setPictureInPictureParams(buildPipParams().build())
        }
        wasPlaying = playing
    }
}
