package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 限时免费卡信息
 */
@Keep
@Serializable
data class LimitFreeCardInfo(
    @JsonNames("cardType", "CardType")
    val cardType: Int = 0, // 卡类型
    @JsonNames("expireTime", "ExpireTime")
    val expireTime: Long = 0L, // 过期时间
    @JsonNames("status", "Status")
    val status: Int = 0, // 状态
    @JsonNames("effectiveTimeDesc", "EffectiveTimeDesc")
    val effectiveTimeDesc: String = "" // 有效期描述
)
