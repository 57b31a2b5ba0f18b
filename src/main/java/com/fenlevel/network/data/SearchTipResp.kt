/*
 * Wraps a nullable list of search tips in a BaseData response.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchTipResp(
    val data: List<SearchTipVo>? = null
) : BaseData()
