/*
 * Decodes a response whose RedPoint list sits under "data" or "Data", and is left null when
 * absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class RedListResp(
    @JsonNames("data", "Data")
    val data: List<RedPoint>? = null
) : BaseData()
