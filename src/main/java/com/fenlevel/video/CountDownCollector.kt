package com.fenlevel.video

import kotlinx.coroutines.flow.FlowCollector

/** Counts the seconds that runCountDown emits while the video plays. */
class CountDownCollector(private val record: VideoWatchTimeRecord) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        record.tickCount += value
        record.elapsedSeconds += value
        record.lastTickTime = System.currentTimeMillis()
    }
}
