/*
 * Batch purchase response whose payload decodes from either a "data" or "Data" key.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BatchPurchaseResp(
    @JsonNames("data", "Data")
    val data: BatchPurchaseVo? = null,
) : BaseData()
