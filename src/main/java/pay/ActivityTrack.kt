/*
 * The ids that an activity (operation) position reports with its exposure and click events: an
 * OperationElement, as the tracker takes it.
 */
package pay

interface ActivityTrack : OperationElement {
    override val elementType: Int
    override val activityLink: String?
    override val activityId: String?
    override val elementId: String?
    override val strategyId: String?
    override val groupId: String?
}
