/*
 * Holds two integer notification frequencies parsed from JSON; each is -1 when its field is
 * missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AppClientConfigVo(
    @JsonNames("notifyFreq")
    val notifyFreq: Int = -1,
    @JsonNames("followNotifyFreq")
    val followNotifyFreq: Int = -1
)
