package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

//返回给APP搜索界面的热搜词
@Serializable
data class SearchHotKeyVo (
    @JsonNames("keyList","KeyList")
    val keyList: List<String> = listOf(),
    @JsonNames("hotList","HotList")
    val hotList: List<HotList> = listOf()
)
