/*
 * Decodes VIP membership JSON into a flag, an expiry, a status code and a price string, matching
 * each key in lowercase or capitalised form.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Absent keys leave isVip false, expireTime and status zero, and price empty.
 */
@Serializable
data class VipInfo(
    @JsonNames("isVip", "IsVip")
    val isVip: Boolean = false,
    @JsonNames("expireTime", "ExpireTime")
    val expireTime: Long = 0L,
    @JsonNames("status", "Status")
    val status: Int = 0,
    @JsonNames("price", "Price")
    val price: String = "",
)
