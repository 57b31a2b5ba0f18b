/*
 * Carries frozen coin and bonus amounts with a title and button text, decoded from JSON whose keys
 * may be camelCase or capitalized.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so a missing key decodes to zero or an empty string instead of
 * failing.
 */
@Serializable
@Keep
data class BalanceFreezeInfo(
    @JsonNames("freezeCoin", "FreezeCoin")
    val freezeCoin: Int = 0,
    @JsonNames("freezeBonus", "FreezeBonus")
    val freezeBonus: Int = 0,
    @JsonNames("title", "Title")
    val title: String = "",
    @JsonNames("button", "Button")
    val button: String = "",
)
