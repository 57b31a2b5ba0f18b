package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// 奖励记录响应VO，包含标题、时间、值等信息
@Serializable
data class BonusRecordRespVO(
    // 标题
    @JsonNames("title", "Title")
    val title: String = "",
    @JsonNames("time", "Time")
    val time: String = "",
    @JsonNames("value", "Value")
    val value: String = "",
    @JsonNames("negative", "Negative")
    val negative: Boolean = false,
    @kotlin.jvm.Transient
    var createDateStr: String = ""
)
