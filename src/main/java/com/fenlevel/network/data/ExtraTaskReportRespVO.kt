/*
 * Holds the server reply to an extra-task report: reward amounts and texts, claim status, the
 * task's place in the extra-task sequence, and optional browse, watch and half-screen reward
 * payloads. Every property has a default, so keys absent from the JSON decode to an empty string,
 * zero, false or null.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each JsonNames value equals its property name, so it adds no alternate key. isOnlineEarn is the
 * only var, so it is the only field that can change after decoding.
 */
@Serializable
data class ExtraTaskReportRespVO(
    @JsonNames("taskId")
    val taskId: String = "",
    @JsonNames("bonus")
    val bonus: Int = 0,
    @JsonNames("bonusStr")
    val bonusStr: String = "",

    @JsonNames("detailId")
    val detailId: Long = 0L,
    @JsonNames("taskBonus")
    val taskBonus: Int = 0,
    @JsonNames("taskBonusDesc")
    val taskBonusDesc: String = "",
    @JsonNames("taskBonusSubDesc")
    val taskBonusSubDesc: String = "",
    @JsonNames("taskBonusDetail")
    val taskBonusDetail: String = "",
    @JsonNames("taskBonusStr")
    val taskBonusStr: String = "",

    @JsonNames("claimStatus")
    val claimStatus: Int = 0,
    @JsonNames("totalExtraTask")
    val totalExtraTask: Int = 0,
    /** 当前额外任务排序号 */
    @JsonNames("currentTaskSort")
    val currentTaskSort: Int = 0,
    @JsonNames("taskType")
    val taskType: Int = 0,
    @JsonNames("extraTaskBrowser")
    val extraTaskBrowser: ExtraTaskBrowserDto? = null,
    @JsonNames("extraTaskWatch")
    val extraTaskWatch: ExtraTaskWatchDto? = null,
    @JsonNames("isOnlineEarn")
    var isOnlineEarn: Boolean = false,
    @JsonNames("extraHalfRewardRespVo")
    val extraHalfRewardRespVo: HalfScreenAdsUnlockExtraReward? = null,
) {
    /**
     * These are compile-time Int codes, so they can be used as when-branch labels.
     */
    companion object {
        const val TYPE_EXTRA_TASK_WATCH = 10

        const val TYPE_EXTRA_TASK_BROWSER = 19
    }
}
