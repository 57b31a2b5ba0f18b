package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * @see AdInitConfigRspVO
 */
@Serializable
class RestResultAdInitConfigRspVO(val data:AdInitConfigRspVO? = null):BaseData()
