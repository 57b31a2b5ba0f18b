/*
 * Wraps a paginated LatestWatch payload, which is null when absent, on top of BaseData.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LatestWatchResponse(
    val data: Pagination<LatestWatch>? = null
) : BaseData()
