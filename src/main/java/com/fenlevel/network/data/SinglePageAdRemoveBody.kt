package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 单页面广告移除信息
 */
@Keep
@Serializable
data class SinglePageAdRemoveBody(
    /**
     * 标题
     */
    @JsonNames("title", "Title")
    val title: String = "",
    /**
     * 副标题
     */
    @JsonNames("subTitle", "SubTitle")
    val subTitle: String = ""
)
