/*
 * A page-browse task: the page (href) that the user browses for taskSecond seconds to earn its
 * reward. It is shown as a push message whose content is the page, whose type is the seconds and
 * whose link is the ad position id ("0" or empty: none), and it is tracked as an ad slot under its
 * element id and strategy (scene) id, like the ad strategies beside it.
 */
package com.fenlevel.task

import android.util.Pair
import com.fenlevel.network.data.AddtionTaskVO
import com.fenlevel.network.data.AppUnLockVO
import com.fenlevel.network.data.HalfScreenAdsUnlockExtraReward
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.push.PushMessage
import com.fenlevel.zone.ndaction.AdSlotInfo

class BrowserTask(
    href: String,
    taskSecond: Int,
    positionId: String,
    @JvmField val relationId: String,
    override var elementId: String?,
    override var sceneId: String?,
    @JvmField val kind: Int = 0,
) : PushMessage("", href, "", positionId, taskSecond, 0, ""), AdSlotInfo {

    /** The extra-reward browse task of the ad unlock dialog, under its extra strategy id. */
    constructor(extra: HalfScreenAdsUnlockExtraReward, strategyId: String) :
        this(extra.href, extra.taskSecond, extra.positionId.toString(), extra.relationId, "", strategyId)

    /** The unlock page's browse task (resourceType 3), with the page's element and strategy ids. */
    constructor(unlock: AppUnLockVO, elementId: String, strategyId: String, kind: Int) :
        this(unlock.href, unlock.taskSecond, unlock.positionId, unlock.relationId, elementId, strategyId, kind)

    /** A welfare watch task of the browse kind, under the sign-in scheme id. */
    constructor(task: WatchTaskBaseVO, strategyId: String) :
        this(task.href, task.taskSecond, task.positionId.toString(), task.relationId, "", strategyId)

    /** The sign-in's addition task of the browse kind (watchTaskType 19), under its strategy id. */
    constructor(task: AddtionTaskVO) :
        this(task.href, task.taskSecond, task.positionId.toString(), task.relationId, "", task.strategyId)

    override var placementId: String? = positionId
    override var sizePair: Pair<String?, String?>? = null

    /** 6: page browse, beside the ad types that AdStrategy reports. */
    override fun getAdType(): Int = 6

    override fun getElementType(): Int = 0

    override fun firstAdId(): String? = placementId
}

/** The welfare sign-in's name for a browse task. */
typealias TaskAd = BrowserTask
