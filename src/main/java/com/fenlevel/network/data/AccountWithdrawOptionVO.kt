/*
 * Withdrawal option holding target balance text and a rate, both nullable, with empty or zero
 * defaults.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class AccountWithdrawOptionVO(
    @JsonNames("targetBalance")
    val targetBalance: String? = "",
    @JsonNames("rate")
    val rate: Float? = 0f
)
