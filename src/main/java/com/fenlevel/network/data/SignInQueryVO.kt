/*
 * Holds one sign-in query response decoded with kotlinx.serialization, where every property has a
 * default so that missing keys decode to empty strings, zero, false, empty lists or null. The
 * nested value objects carry the welfare, ad, task and online-earn data, and isOnlineEarnOpened
 * folds the two online-earn objects into one flag.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SignInQueryVO(
    @JsonNames("schemeId")
    val schemeId: String = "",
    @JsonNames("welfareId")
    val welfareId: String = "",
    @JsonNames("moduleId")
    val moduleId: String = "",
    @JsonNames("taskId")
    val taskId: String = "",
    @JsonNames("index")
    val index: Int = 0,
    @JsonNames("indexStr")
    val indexStr: String = "",
    @JsonNames("welfareList")
    val welfareList: List<SignInWelfareVO> = listOf(),
    @JsonNames("rule")
    val rule: String = "",
    @JsonNames("ruleTitle")
    val ruleTitle: String = "",
    @JsonNames("isSignIn")
    val isSignIn: Boolean = false,
    @JsonNames("bonusStr")
    val bonusStr: String = "",
    @JsonNames("expireTime")
    val expireTime: Long = 0,
    @JsonNames("signNotify")
    val signNotify: Boolean = false,
    @JsonNames("signInCardStr")
    val signInCardStr: String = "",
    @JsonNames("watchBonus")
    val watchBonus: Int = 0,
    @JsonNames("watchBonusDesc")
    val watchBonusDesc: String = "",
    @JsonNames("claimStatus")
    val claimStatus: Int = 0,
    @JsonNames("adConfig")
    val adConfig: AdConfigVO? = null,
    @JsonNames("platformAdConfig")
    val platformAdConfig: List<AdConfigVO> = listOf(),
    @JsonNames("watchTaskType")
    val watchTaskType: Int = 0,
    @JsonNames("addtionTask")
    val addtionTask: AddtionTaskVO? = null,
    @JsonNames("taskList")
    val taskList: List<WatchTaskBaseVO> = listOf(),
    @JsonNames("onlineEarn")
    var onlineEarn: OnlineEarnVO? = null,
    val newUserPopup: NewUserPopupVO? = null,
    val goldCoinOnlineEarn: GoldCoinOnlineEarnVO? = null,
    val heavenlyWelfareVO: HeavenlyWelfareVO? = null,
) {
    // Returns true as soon as goldCoinOnlineEarn is present, whatever its content; otherwise the
    // result is onlineEarn's own check. If both are null, the result is false.
    fun isOnlineEarnOpened(): Boolean {
        // The !! is needed because onlineEarn is a var, so the null check above it cannot
        // smart-cast it.
        if (goldCoinOnlineEarn == null && (onlineEarn == null || !onlineEarn!!.isOnlineEarnOpened())) {
            return false
        }
        return true
    }
}
