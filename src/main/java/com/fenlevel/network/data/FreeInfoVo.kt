/*
 * Keeps display texts and a countdown in seconds, which is turned at construction into a deadline
 * in epoch milliseconds that leftCountTime measures against the current clock.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class FreeInfoVo(
    @JsonNames("adFreeTitleText") val adFreeTitleText: String = "",
    @JsonNames("episodesFreeText") val episodesFreeText: String = "",
    @JsonNames("countDown") val countDown:Long = 0
) {
    var countDownTime = 0L
    init {
        if (countDown > 0)
            // For example, countDown 30 sets the deadline 30000 ms after creation; zero or
            // negative leaves it at 0.
            countDownTime = System.currentTimeMillis() + countDown * 1000
    }

    fun leftCountTime() :Long{
        // Negative once the deadline passes, and always negative when no countdown was set.
        return countDownTime - System.currentTimeMillis()
    }

}
