package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * 金币交换
 *
 * @property data 数据定义实例
 */
@Serializable
data class GoldCoinExchangeResp(
    val data: GoldCoinExchangeRespVo? = null,
) : BaseData()
