/*
 * Response wrapper around an optional tab recommendation, extending BaseData.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class TabRecommendResp(
    val data: TabRecommendDto? = null
) : BaseData()
