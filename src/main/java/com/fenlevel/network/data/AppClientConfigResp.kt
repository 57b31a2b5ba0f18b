package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * @desc：应用客户端配置响应
 */
@Serializable
@Keep
data class AppClientConfigResp(@JsonNames("data", "Data")  val data:AppClientConfigVo ?= null): BaseData()
