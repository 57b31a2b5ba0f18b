/*
 * Wraps an optional GoodsConfigVo payload in a serializable BaseData response.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class GoodsConfigResp(val data: GoodsConfigVo? = null) : BaseData()
