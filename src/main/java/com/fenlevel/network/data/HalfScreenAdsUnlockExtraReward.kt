/*
 * Holds a serializable extra-reward payload for a half-screen ad unlock. Each field accepts
 * several JSON key spellings and has a default, so missing keys still decode. During construction,
 * the init block turns the flat fields into at most two task objects: a page-browse task and an
 * ad-watch task. hasExtraTask reports whether either one was built.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class HalfScreenAdsUnlockExtraReward(
    @JsonNames("extraStrategyId", "ExtraStrategyId", "strategyId")
    val extraStrategyId: String = "",
    @JsonNames("titleStr", "TitleStr")
    val titleStr: String = "",
    @JsonNames("contentStr", "ContentStr")
    val contentStr: String = "",
    @JsonNames("sendStr", "SendStr")
    val sendStr: String = "",
    @JsonNames("popBtnStr", "PopBtnStr")
    val popBtnStr: String = "",
    @JsonNames("btnDescStr", "BtnDescStr")
    val btnDescStr: String = "",
    @JsonNames("adsAppUnlockButtonText", "AdsAppUnlockButtonText")
    val adsAppUnlockButtonText: String = "",
    @JsonNames("detailId", "DetailId")
    val detailId: Long = 0,

    @JsonNames("adType", "AdType")
    val adType: Int = 0, // 1: 激励视频 2: 页面浏览
    @JsonNames("taskSecond", "TaskSecond")
    val taskSecond: Int = 0,
    @JsonNames("sendNum", "SendNum")
    val sendNum: Int = 0,
    @JsonNames("daySendUpLimit", "DaySendUpLimit")
    val daySendUpLimit: Int = 0,
    @JsonNames("watchTimes", "WatchTimes")
    val watchTimes: Int = 0,

    @JsonNames("relationId", "RelationId")
    val relationId: String = "",
    @JsonNames("href", "Href")
    val href: String = "",
    @JsonNames("positionId", "PositionId")
    val positionId: Long = 0,
    @JsonNames("adConfigs", "AdConfigs")
    val adConfigs: List<AdConfigVO> = emptyList(),
    @JsonNames("thirdTaskId")
    val thirdTaskId: String = "",

    // 引申结果状态
    @JsonNames("respStatus")
    val respStatus: Int = 0,
    @JsonNames("successMsg")
    val successMsg: String? = ""
) {

    // Stays null unless init finds both a positive taskSecond and a non-empty href.
    var extraBrowserTaskData: ExtraTaskBrowserDto? = null

    var extraRewardTaskData: ExtraTaskWatchDto? = null

    // Both derivations depend only on constructor values, so each instance gets its task objects
    // as soon as it is built.
    init {
        if (taskSecond > 0 && href.isNotEmpty()) {
            // For example, taskSecond 15 with href set builds this task, while taskSecond 0 leaves
            // it null. positionId is narrowed from Long to Int here.
            extraBrowserTaskData = ExtraTaskBrowserDto(
                href = href,
                taskSecond = taskSecond,
                relationId = relationId,
                positionId = positionId.toInt()
            )
        }
        // Only the list's emptiness is checked, so thirdTaskId and extraStrategyId are passed on
        // even when they are still empty defaults.
        if (adConfigs.isNotEmpty()) {
            extraRewardTaskData = ExtraTaskWatchDto(
                platformAdConfig = adConfigs,
                taskId = thirdTaskId,
                strategyId = extraStrategyId
            )
        }
    }

    fun hasExtraTask(): Boolean {
        return extraBrowserTaskData != null || extraRewardTaskData != null
    }

    companion object {
        const val AD_TYPE_REWARD = 1
        const val AD_TYPE_PAGE_BROWSE = 2

        /**
         * The value to compare with respStatus.
         */
        const val RESP_STATUS_SUCCESS = 2
    }
}
