package com.fenlevel.video

/**
 * Keeps the source of the watch that the user is starting (report), until it is cleared, and the
 * names of the pages that the watching events name by id.
 */
object VideoStatistics {
    @JvmField
    var currentRecord: WatchSource? = null

    @JvmField
    val pageNames = HashMap<String, String>()

    @JvmStatic
    fun report(sourceId: String?, sourcePageId: String?) {
        currentRecord = WatchSource(sourceId, sourcePageId)
    }
}
