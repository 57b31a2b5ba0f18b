package com.fenlevel.video

/**
 * Where a watch comes from: the element (source id) and the page it was on (source page id), as
 * the watching events report them.
 */
class WatchSource(@JvmField val sourceId: String?, @JvmField val sourcePageId: String?)

/** The player's names for the source of the watch it reports. */
typealias TrackEvent = WatchSource
typealias TrackingEvent = WatchSource
