package com.fenlevel.video

/**
 * A watch source left for the next player page, which takes it over; clearTask drops it when no
 * page does.
 */
object TrackingEventCache {
    @JvmField
    var pendingEvent: TrackEvent? = null

    @JvmField
    val clearTask = Runnable { pendingEvent = null }
}
