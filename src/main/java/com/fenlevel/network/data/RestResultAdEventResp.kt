/*
 * Extends BaseData with an optional AdEventRespVo under data, which is null when the key is
 * absent.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RestResultAdEventResp(val data: AdEventRespVo? = null) : BaseData()
