/*
 * Decodes a series list response; a missing data field becomes null.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops shrinkers from removing or renaming this class.
 */
@Keep
@Serializable
data class SeriesListResp(
    val data: SeriesListData? = null ,
): BaseData()
