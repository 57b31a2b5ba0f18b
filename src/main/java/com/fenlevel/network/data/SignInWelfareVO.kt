/*
 * Holds one sign-in day's reward as a serializable record whose fields all have defaults, so
 * absent JSON keys still decode; the companion codes for type are checked by isCashType.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 签到福利信息
 */
@Serializable
data class SignInWelfareVO(
    /**
     * 签到次数(第几天)
     */
    @JsonNames("index")
    val index: Int = 0,
    /**
     * 福利类型【3:奖励金币、4：直接现金】
     */
    @JsonNames("type")
    val type: Int = TYPE_BONUS,
    /**
     * 签到奖励金币数（无奖励默认为0）
     */
    @JsonNames("bonus")
    val bonus: Int = 0,
    /**
     * 签到主标题
     */
    @JsonNames("mainTitle")
    val mainTitle: String = "",
    /**
     * 签到奖励现金
     */
    @JsonNames("money")
    val money: Float = 0f,
    @JsonNames("version")
    val version: Int = 0,
){
    /**
     * TYPE_BONUS is also the default for type.
     */
    companion object{
        const val TYPE_BONUS = 3
        const val TYPE_CASH = 4
    }
    /**
     * True only for 4; the default 3 or any other value gives false.
     */
    fun isCashType(): Boolean = type == TYPE_CASH
}
