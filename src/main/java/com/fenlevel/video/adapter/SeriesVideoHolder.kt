package com.fenlevel.video.adapter

/** A series' episode row, told when playback goes on after a long press. */
interface SeriesVideoHolder : VideoItemHolder {

    fun onPlayerResumed()
}
