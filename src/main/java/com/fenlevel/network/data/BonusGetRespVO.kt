/*
 * Holds the decoded reply to a bonus request as a kotlinx.serialization model. Each property has a
 * default, so absent keys decode to that default instead of failing, and @JsonNames lets most keys
 * arrive in either lower or capitalised form.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BonusGetRespVO(
    @JsonNames("status", "Status") val status: Int = -1,
    @JsonNames("description", "Description") val description: String = "",
    @JsonNames("bindEmail", "BindEmail") val bindEmail: String = "",
    @JsonNames("bonusNumDescription", "BonusNumDescription") val bonusNumDescription: String = "",
    @JsonNames("addtionTask", "AddtionTask") val addtionTask: AddtionTaskVO? = null,
    @JsonNames("watchUnlockRespVO", "WatchUnlockRespVO") val watchUnlockRespVO: WatchUnlockRespVO? = null,
    @JsonNames("bonusStr") val bonusStr: String = "",
    @JsonNames("isOnlineEarn") val isOnlineEarn: Boolean = false,
    @JsonNames("currentClaimCoinNum") val currentClaimCoinNum: Int = 0,
    @JsonNames("getAnotherOne") val getAnotherOne: GetAnotherOne? = null,
    @JsonNames("taskId") val taskId: String = "",
    val money: String = "",
    val btnText: String = "",
) {
    companion object{
        /**
         * status defaults to -1, so a reply lacking status never equals this value.
         */
        const val STATUS_SUCCESS  = 0
    }
}
