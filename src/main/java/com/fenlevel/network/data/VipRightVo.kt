/*
 * Holds one VIP right decoded from JSON, accepting either key casing and leaving missing fields
 * empty.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class VipRightVo(
    @JsonNames("content", "Content")
    val content: String = "",
    @JsonNames("icon", "Icon")
    val icon: String = ""
)
