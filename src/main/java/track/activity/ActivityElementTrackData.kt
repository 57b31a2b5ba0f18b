/*
 * Wraps an ActivityItem so it can be reported as both PayTrackInfo and TrackData. elementId and
 * elementType come from the constructor, and every other property reads the item's value on each
 * access instead of storing its own.
 */
package track.activity

import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.TrackData
import pay.PayTrackInfo

class ActivityElementTrackData(
    private val activityItem: ActivityItem,
    override val elementId: String,
    override val elementType: Int
) : PayTrackInfo, TrackData {
    /**
     * Null values from the item, here and in the other nullable properties, pass through
     * unchanged.
     */
    override val actionType: Int?
        get() = activityItem.actionType

    override val activityId: String
        get() = activityItem.activityId

    override val activityLink: String
        get() = activityItem.activityLink

    override val activityType: Int?
        get() = activityItem.activityType

    override val exposeType: Int?
        get() = activityItem.exposeType

    override val groupId: String
        get() = activityItem.groupId

    override val positionId: String?
        get() = activityItem.positionId

    override val strategyId: String
        get() = activityItem.strategyId

    /** The item's action, which a tap on the activity runs (ActivityDialogHolder). */
    val href: String
        get() = activityItem.href

    /** The item's picture, which the activity's pop-up shows (ActivityDialogHolder). */
    val imgSrc: String
        get() = activityItem.imgSrc
}
