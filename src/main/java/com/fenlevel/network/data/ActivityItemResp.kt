/*
 * Wraps one activity item, read from a "data" or "Data" key, and null when both are absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ActivityItemResp(
    @JsonNames(names = ["data","Data"]) val data: ActivityItem? = null
) : BaseData()
