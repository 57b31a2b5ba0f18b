/*
 * Response extending BaseData, carrying an optional WatchReportRespVO that defaults to null.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WatchReportResp(
    val data: WatchReportRespVO? = null
) : BaseData()
