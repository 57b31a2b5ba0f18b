/*
 * Serializable retention settings; each field also decodes from a capitalized JSON key and
 * defaults to zero or an empty list.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class RetentionConfig(
    @JsonNames("retentionCountDown", "RetentionCountDown") val retentionCountDown: Int = 0,
    @JsonNames("retentionRights", "RetentionRights") val retentionRights: List<VipRightVo> = emptyList()
)
