/*
 * Holds a nullable boolean response payload read from either "data" or "Data", staying null when
 * both are absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BoolDataResp(
    @JsonNames("data", "Data")
    val data: Boolean? = null,
) : BaseData()
