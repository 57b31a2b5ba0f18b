/*
 * Response wrapper whose BalanceActivateRespVO payload decodes from "data" or "Data", and is null
 * when missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BalanceActivateResp(
    @JsonNames("data", "Data")
    val data: BalanceActivateRespVO? = null
) : BaseData()
