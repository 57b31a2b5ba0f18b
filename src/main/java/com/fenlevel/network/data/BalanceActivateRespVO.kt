/*
 * Activation result flag, decoded from "activateSuccess" or "ActivateSuccess"; an absent key reads
 * as false.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BalanceActivateRespVO(
    @JsonNames("activateSuccess", "ActivateSuccess")
    val activateSuccess: Boolean = false
)
