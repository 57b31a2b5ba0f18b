/*
 * Models a decoded response carrying an account flag, a remainder count and a country code.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each key also matches its capitalized spelling, and absent keys decode as false, 0 or empty.
 */
@Serializable
data class GdprInfoRespVO(
    @JsonNames("allowAccount", "AllowAccount")
    val allowAccount: Boolean = false,

    @JsonNames("remainder", "Remainder")
    val remainder: Int = 0,

    @JsonNames("country", "Country")
    val country: String = "",
)
