/*
 * The ids that an activity (operation) position reports with its exposure and click events.
 */
package pay

interface ActivityTrack {
    val elementType: Int
    val activityLink: String?
    val activityId: String?
    val elementId: String?
    val strategyId: String?
    val groupId: String?
}
