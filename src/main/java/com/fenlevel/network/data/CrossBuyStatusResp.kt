/*
 * Response type that adds an optional CrossBuyStatusVO payload to BaseData.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CrossBuyStatusResp(
    @JsonNames("data", "Data")
    val data: CrossBuyStatusVO? = null,
) : BaseData()
