/*
 * Decodes a sign response whose payload, read from "data" or "Data", stays null when absent.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class WelfareSignResultResp(
    @JsonNames("data", "Data")
    val data: ExtraTaskReportRespVO? = null
) : BaseData()
