/*
 * Feeds a CountDownCollector one tick per second while the video is playing.
 */
package com.fenlevel.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

suspend fun VideoWatchTimeRecord.runCountDown(weak: WeakReference<VideoPlayerActivity>) {
    // The block restarts each time the lifecycle reaches RESUMED and is cancelled below it; when
    // the activity is gone or not playing, seconds pass without emitting.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow {
            delay(1000L)
            while (true) {
                if (weak.get()?.isPlaying() == true) {
                    emit(1)
                }
                delay(1000L)
            }
        }.collect(CountDownCollector(this@runCountDown))
    }
}
