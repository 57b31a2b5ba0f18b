/*
 * Decodes a response whose optional AppRealTimeConfig arrives under the JSON key "data" or "Data",
 * and is null when absent.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class AppRealTimeConfigResp(
    @JsonNames("data", "Data")
    val data: AppRealTimeConfig? = null
): BaseData()
