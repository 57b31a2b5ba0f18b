/*
 * Holds one numbered subtitle cue with its text and optional region; both time strings become
 * milliseconds when the entry is constructed.
 */
package subtitle

import com.fenlevel.advertise.AdvertiseHelper

data class SrtEntry(
    val index: Int,
    val startTime: String,
    val endTime: String,
    val text: String,
    val region: SrtRegion?,
) {
    val startMillis: Long = AdvertiseHelper.parseTimeToMillis(startTime)
    val endMillis: Long = AdvertiseHelper.parseTimeToMillis(endTime)
}
