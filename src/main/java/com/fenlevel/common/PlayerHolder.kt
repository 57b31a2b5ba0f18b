package com.fenlevel.common

import android.graphics.RectF
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlevel.BaseActivity
import com.fenlevel.network.data.TopEpisList
import com.fenlevel.player.VideoPlayerView
import app.player.VodPlayer

/**
 * The one preview player of a screen: its view moves between the covers that show a series'
 * first episodes (or floats), it plays muted in preview mode, and it follows the screen's
 * lifecycle (paused in the background, released with the screen).
 */
class PlayerHolder(val activity: BaseActivity) : DefaultLifecycleObserver {
    var playerView: VideoPlayerView? = null
    var player: VodPlayer? = null
    var pendingRunnable: Runnable? = null
    var previewMode = false
    val displayRect = RectF()
    var isFloating = false
    val floatingBounds = RectF()
    var episodes: ArrayList<TopEpisList> = ArrayList()

    /** The player view sits in a cover on screen. */
    val attached get() = playerView?.parent != null && playerView?.isAttachedToWindow == true

    /** Starts the first episode of [episodes] in the cover the view was just added to. */
    fun attach() {
        val url = episodes.firstOrNull()?.mediaUrl
        if (url.isNullOrEmpty()) return
        playerView?.getCurrentPlayer()?.play(url, null, true)
    }

    /** Stops the preview and takes the view out of its cover. */
    fun detach() {
        val view = playerView ?: return
        view.pause()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** A tap on the preview: pauses it while playing, else resumes it. */
    fun handleAction() {
        val view = playerView ?: return
        if (view.isPlaying()) view.pause() else view.resume()
    }

    /** Plays while the view is shown on screen, pauses otherwise. */
    fun checkVisible() {
        val view = playerView ?: return
        if (view.isShown && activity.hasWindowFocus()) view.resume() else view.pause()
    }

    override fun onPause(owner: LifecycleOwner) {
        playerView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (attached) playerView?.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        detach()
        pendingRunnable = null
    }
}
