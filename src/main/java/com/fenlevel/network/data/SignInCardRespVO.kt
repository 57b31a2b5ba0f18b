/*
 * Holds one sign-in card entry decoded from JSON, accepting each key in camelCase or capitalized
 * form and using zero or empty defaults for missing fields.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SignInCardRespVO(
    @JsonNames("signInCardType", "SignInCardType") val signInCardType: Int = 0, // 类型
    @JsonNames("expireTime", "ExpireTime") val expireTime: Long = 0, //  过期时间
    @JsonNames("bonus", "Bonus") val bonus: Int = 0, //  奖励金额
    @JsonNames("status", "Status") val status: Int = 0, //  状态，见 STATE_EXPIRED / STATE_WORK
    @JsonNames("statusStr", "StatusStr") val statusStr: String = "", //  状态str
    @JsonNames("price", "Price") val price: String = "", //  价格
) {

    /**
     * Codes for status; a status value other than these two matches neither constant.
     */
    companion object {
        const val STATE_EXPIRED = 0  // 已过期
        const val STATE_WORK = 1 // 未过期
    }
}
