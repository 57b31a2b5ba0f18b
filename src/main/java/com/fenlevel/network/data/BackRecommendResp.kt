/*
 * Response wrapper whose BackRecommendVo payload decodes from "data" or "Data", and is null when
 * missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BackRecommendResp(
    @JsonNames("data", "Data")
    val data: BackRecommendVo? = null
) : BaseData()
