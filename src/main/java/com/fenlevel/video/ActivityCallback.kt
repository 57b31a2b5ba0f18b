package com.fenlevel.video

import app.callback.ChoiceItem

/**
 * What a choice made in a player dialog is applied to, chosen by kind: 11 is the speed, which
 * VideoActivityListener 11 sets on the player and shows on the page.
 */
class ActivityCallback(private val holder: VideoActivityViewHolder, private val kind: Int) : (ChoiceItem) -> Unit {
    override fun invoke(item: ChoiceItem) {
        when (kind) {
            11 -> VideoActivityListener(holder, 11)(sheet.SpeedOption(item.value))
        }
    }
}

/** The choice dialogs' names for it. */
typealias VideoChoiceTarget = ActivityCallback
typealias VideoChoiceCallback = ActivityCallback
