package com.fenlevel.video

import app.callback.ChoiceItem

/**
 * What a choice made in a player dialog is applied to, chosen by kind: 11 sets the playback speed
 * to the chosen value.
 */
class ActivityCallback(private val holder: VideoActivityViewHolder, private val kind: Int) : (ChoiceItem) -> Unit {
    override fun invoke(item: ChoiceItem) {
        when (kind) {
            11 -> holder.videoPlayerView.setRate(item.value)
        }
    }
}

/** The choice dialogs' names for it. */
typealias VideoChoiceTarget = ActivityCallback
typealias VideoChoiceCallback = ActivityCallback
