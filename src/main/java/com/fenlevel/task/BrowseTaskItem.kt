package com.fenlevel.task

import android.util.Pair
import com.fenlevel.network.data.ExtraTaskBrowserDto
import com.fenlevel.push.PushMessage
import com.fenlevel.zone.ndaction.AdSlotInfo

/**
 * A sign-in report's browse task as the browse flow and the place tracking take it: its page
 * (href) is the message content that BrowseThirdTaskFragment opens, and the place reports the
 * task's position id, with its strategy id as scene and its relation id as element. It is no ad
 * (type 0).
 */
class BrowseTaskItem(val task: ExtraTaskBrowserDto) :
    PushMessage("", task.href, "", "", 1, 0, ""), AdSlotInfo {
    override var placementId: String? = task.positionId.toString()
    override var sceneId: String? = task.strategyId
    override var sizePair: Pair<String?, String?>? = null
    override var elementId: String? = task.relationId

    override fun getAdType(): Int = 0

    override fun getElementType(): Int = 0

    override fun firstAdId(): String? = task.positionId.toString()
}
