package model

import com.fenlevel.network.data.LatestWatch
import pay.OperationElement

/**
 * The last watched series as a tracked element: its activity link, and no id, group or strategy.
 */
class LatestWatchItem(val watch: LatestWatch) : OperationElement {
    override fun getActivityId(): String = ""

    override fun getActivityLink(): String = watch.activityLink

    override fun getElementId(): String = ""

    override fun getElementType(): Int = 0

    override fun getGroupId(): String = ""

    override fun getStrategyId(): String = ""
}
