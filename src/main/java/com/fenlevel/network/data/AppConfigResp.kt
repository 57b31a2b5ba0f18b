/*
 * Extends BaseData with an optional AppConfigVo read from JSON key "data" or "Data", otherwise
 * null.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class AppConfigResp(
    @JsonNames("data", "Data")
    val data: AppConfigVo? = null
) : BaseData()
