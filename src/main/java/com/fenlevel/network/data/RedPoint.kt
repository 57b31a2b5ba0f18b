/*
 * Serializable record of a red-point entry: its type, count and owning account id.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class RedPoint(
    @JsonNames("RedType")
    val redType: Int,
    @JsonNames("count")
    val count: Int,
    @JsonNames("accountId")
    val accountId: Long
)
