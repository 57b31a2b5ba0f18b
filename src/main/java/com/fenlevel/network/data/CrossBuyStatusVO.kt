/*
 * Holds one decoded unlock flag, which stays false when the JSON leaves the field out.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class CrossBuyStatusVO(
    @JsonNames("unlockResult", "UnlockResult")
    val unlockResult: Boolean = false
)
