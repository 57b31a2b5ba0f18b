/*
 * Response type that adds an optional CoinFloatVo payload to BaseData, left null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
class CoinFloatResp(
    val data: CoinFloatVo? = null,
) : BaseData()
