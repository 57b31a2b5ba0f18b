package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * 开屏接口响应数据类
 * 
 * @property data 开屏数据 VO 对象
 */
@Serializable
data class OpenScreenResp(
    val data: OpenScreenVo? = null
) : BaseData()
