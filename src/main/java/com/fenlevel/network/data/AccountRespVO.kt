/*
 * Holds an account record decoded from JSON with kotlinx.serialization, where @JsonNames lets most
 * keys arrive in either camelCase or capitalised form. Decoding fills one immutable snapshot apart
 * from a few mutable fields.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so a key missing from the input decodes as 0, an empty string,
 * false or null instead of failing. nickName, avatar, bonus and coin are var and can be changed
 * after decoding. xiaoanH5Url is matched only by its own lowercase key.
 */
@Serializable
data class AccountRespVO(
    @JsonNames("id", "Id")
    val id: Long = 0,
    @JsonNames(
        "account", "Account"
    )
    val account: String = "",
    @JsonNames("nickName", "NickName")
    var nickName: String = "",
    @JsonNames("avatar", "Avatar")
    var avatar: String = "",
    @JsonNames("hasPwd", "HasPwd")
    val hasPwd: Boolean = false,
    @JsonNames("vipInfo", "VipInfo")
    val vipInfo: VipInfo? = null,
    @JsonNames("token", "Token")
    val token: String = "",
    @JsonNames("refreshToken", "RefreshToken")
    val refreshToken: String = "",
    @JsonNames("isCharge", "IsCharge")
    val isCharge: Boolean = false,
    @JsonNames("isOfficial", "IsOfficial")
    val isOfficial: Boolean = false,
    @JsonNames("signNotify", "SignNotify")
    val signNotify: Boolean = false,
    @JsonNames("bonus", "Bonus")
    var bonus: Int = 0,
    @JsonNames("coin", "Coin")
    var coin: Int = 0,
    @JsonNames("lastLoginTime", "LastLoginTime")
    val lastLoginTime: Long = 0,
    @JsonNames("registerTime", "RegisterTime")
    val registerTime: Long = 0,
    @JsonNames("limitFreeCardInfo", "LimitFreeCardInfo")
    val limitFreeCardInfo: LimitFreeCardInfo? = null,
    @JsonNames("expireToken", "ExpireToken")
    val expireToken: Long = 0,
    @JsonNames("xiaoanH5Url")
    val xiaoanH5Url: String? = null,
    @JsonNames("isSignIn", "IsSignIn")
    val isSignIn: Boolean = false,
    @JsonNames("isGolden", "IsGolden")
    val isGolden: Int = 0,
)
