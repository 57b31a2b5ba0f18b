/*
 * Turns picture-in-picture control broadcasts into player actions on the controller's activity,
 * matching the intent action against PipController's action strings. Unknown actions do nothing.
 */
package com.fenlevel.video

import android.content.Intent
import android.os.SystemClock
import app.view.cache.EventBus

class PiPActionListener(val controller: PipController) {

    fun onReceive(intent: Intent?) {
        if (intent == null) return
        // Broadcasts that arrive while the controller is not in PiP are ignored.
        if (!controller.pipActive) return
        val action = intent.action
        val activity: VideoPlayerActivity = controller.activity
        when (action) {
            PipController.play -> {
                activity.restartIfFinished()
                // Play and pause also post an AdContainerState carrying 1 or 0 respectively.
                EventBus.post(activity, AdContainerState(controller, 1))
            }

            PipController.pause -> {
                activity.playbackController?.pausePlayerIfVisible()
                EventBus.post(activity, AdContainerState(controller, 0))
            }

            PipController.forward -> {
                val res = activity.player.player
                val duration = res.duration
                // Adds 10, truncates, then clamps to the duration: at 95.6 of 100 this gives 105,
                // so it seeks to 100.
                val time = (res.currentPlaybackTime + 10).toInt()
                if (time > duration) {
                    res.seek(duration.toInt())
                } else {
                    res.seek(time)
                }
            }

            PipController.backward -> {
                val res = activity.player.player
                var time = res.currentPlaybackTime - 10
                // Clamped at zero: 4.2 becomes -5.8, then 0.
                if (time < 0) {
                    time = 0F
                }
                res.seek(time.toInt())
            }

            PipController.exit -> {
                // Only when playerState.enabled: reorders the existing player activity to the
                // front rather than stacking a new one, and stamps lastEnterTime with elapsed
                // realtime.
                if (controller.pipActive) {
                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivity(intent)
                    controller.lastEnterTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}
