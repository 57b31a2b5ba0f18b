package com.fenlevel.video.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun VideoFloatEarnCashHolder.startCountDown(weak: WeakReference<VideoFloatEarnCashHolder>) {
    // The block runs only while the activity is at least RESUMED; it is cancelled on pause and
    // restarted on resume, so nothing is counted in the background.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow {
            // Emits one tick per second while the video is shown and playing
            while (isActive) {
                val holder = weak.get()
                if (holder?.isForeground() == true) {
                    if (holder.activity.isPlaying()) {
                        // The delay comes before the emit, so each tick stands for a full second
                        // of playback.
                        delay(1000L)
                        emit(1)
                        continue
                    }
                }
                // Waits before checking again while the video is hidden or not playing
                delay(1000L)
            }
        }.collect {
            // Ticks are applied on the main thread, where the upload also resets watchTime.
            withContext(Dispatchers.Main) {
                countDownTick(weak, this@startCountDown)
            }
        }
    }
}
